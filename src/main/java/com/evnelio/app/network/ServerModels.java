/*
 * Collects the plain data holders for groups, group members, user results and block replies under
 * one outer class. Each class has only public fields and no methods, and userGroupsObject splits a
 * user's groups into owned and joined lists of groupObject. Every nested class is an inner
 * (non-static) class, so creating one directly needs an enclosing ServerModels instance.
 */
package com.evnelio.app.network;

import com.evnelio.app.classes.Group;

import java.util.Date;
import java.util.List;

public class ServerModels {
    public class groupSearchObject {
        public String GroupCode;
        public String Owner;
        public String Name;
        public Date Start;

        public List<Group.ClassTime> ClassTimes;
        public boolean IsClassGroup;
        public boolean IsFeatured;
    }

    public class userGroupsObject {
        public List<groupObject> GroupsOwned;
        public List<groupObject> GroupsJoined;
    }

    public class groupObject {
        public String GroupCode;
        public String Owner;
        public String Name;
        public String Description;
        public boolean IsCommunity;
        public String ExpiryDate;
        public Date Start;

        public boolean IsClassGroup;
        public List<Group.ClassTime> ClassTimes;
    }

    /**
     * Unlike BlockResult, success here is a String, not a boolean.
     */
    public class blockPostObject {
        public String success;
        public String error;
    }

    public class groupMembersObject {
        public String name;
        public String username;
    }

    public class PostUserResult {
        public String Username;
        public String Name;
        public String Token;
    }

    public class getUserObject{
        public String Name;
    }

}
