/*
 * A single static string shared across the app, empty until assigned.
 */
package Brivarex.test;

/**
 * Holds the id of the commenter last tapped on the comment list.
 */
public class FileContainer {
    public static String Comm_User = "";
}
