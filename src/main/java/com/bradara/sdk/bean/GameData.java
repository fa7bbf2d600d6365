/*
 * A plain holder of the server and role that the game reports; all four fields are strings and
 * none of them is checked.
 */
package com.bradara.sdk.bean;

/**
 * Role data the game reports (server and role).
 */
public class GameData {
    /**
     * The server id is stored as a string and stays null until it is set.
     */
    private String serverId;
    private String serverName;
    private String roleName;
    private String roleLevel;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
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
}
