/*
 * Applies the outcome of an AsyncXML.OpenProfileFriends task. On "Executed" it records a back
 * entry, then calls call_class_without_asynch with 31 when the task's isPandora flag is set, or
 * with 12 otherwise. Any other result cancels and clears the shared progress dialog.
 */
package Brivarex.test;

class AsyncXML$OpenProfileFriends$1 implements Runnable
{
	final AsyncXML.OpenProfileFriends friends;
	private final String result;

	AsyncXML$OpenProfileFriends$1(AsyncXML.OpenProfileFriends paramOpenProfileFriends, String result)
	{
		this.friends = paramOpenProfileFriends;
		this.result = result;
	}

	public void run()
	{
		if(result.equals("Executed"))
		{
			// No entry is pushed while status is already 31 or 12, so moving between those two
			// states adds nothing to New_Back.
			if (!AsyncXML.Called_by_back && AsyncXML.status!=31 && AsyncXML.status!=12)
			{
				Brivarex_2.BackEntry temp = new Brivarex_2.BackEntry(AsyncXML.status,AsyncXML.OldFriendsID,AsyncXML.Friend_blog_id,AsyncXML.ChatUser,AsyncXML.OldFriend_name);
				AsyncXML.OldFriend_name = AsyncXML.Friend_name;
				AsyncXML.OldFriendsID = AsyncXML.FriendsID;
				AsyncXML.New_Back.add(temp);
			}
			if(friends.isPandora)
				AsyncXML.call_class_without_asynch(31);
			else
				AsyncXML.call_class_without_asynch(12);

			AsyncXML.Called_by_back=false;
		}
		else
		{
			if (AsyncXML.MyProgressDialog != null)
				AsyncXML.MyProgressDialog.cancel();
			AsyncXML.MyProgressDialog = null;
		}
	}
}
