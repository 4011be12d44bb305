/*
 * Stand-in for the Hyphenate chat SDK's EMGroup: a chat group's id, name and description.
 */
package com.hyphenate.chat;

public class EMGroup {

    private final String groupId;
    private final String groupName;
    private final String description;

    EMGroup(String groupId, String groupName, String description) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }
}
