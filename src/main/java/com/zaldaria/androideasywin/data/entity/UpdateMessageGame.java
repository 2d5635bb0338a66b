/*
 * Per-game update entry with id, version, path and size as strings; not Serializable.
 */
package com.zaldaria.androideasywin.data.entity;

/**
 * 游戏更新信息数据对象
 *
 */

public class UpdateMessageGame {
    public String game_id = "";
    public String last_version = "";
    public String path = "";
    public String size = "";
}
