/*
 * A mutable holder of one role's data, passed to createRole and submitExtraData; it checks none of
 * its values.
 */
package com._65.sdk;

/**
 * Role data the game reports.
 */
public class UserExtraData {

    private String roleID;
    private String roleName;
    /**
     * The level is kept as a string, like the role and party fields.
     */
    private String roleLevel;
    private String rolePartyName;
    private long createRoleTime;
    /**
     * An int here, which is 0 until it is set.
     */
    private int serverID;
    private String serverName;
    /**
     * The class has no setter for this field, so an instance built through its setters returns
     * null from getChannal_result.
     */
    private String channal_result;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRolePartyName() {
        return rolePartyName;
    }

    public void setRolePartyName(String rolePartyName) {
        this.rolePartyName = rolePartyName;
    }

    public long getCreateRoleTime() {
        return createRoleTime;
    }

    public void setCreateRoleTime(long createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getChannal_result() {
        return channal_result;
    }
}
