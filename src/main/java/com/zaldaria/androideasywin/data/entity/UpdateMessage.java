/*
 * Update info with version, URL, description and a mandatory flag; games starts null and its
 * annotation names UpdateMessageGame as the element class, and the class is not Serializable.
 */
package com.zaldaria.androideasywin.data.entity;

import com.zaldaria.androideasywin.tools.JsonMapper;

import java.util.List;

/**
 * 更新信息
 *
 */

public class UpdateMessage {
    public int version_code = 0;
    public String version_num = "";
    public String url = "";
    public String description = "";
    public int is_mandatory = 0;
    @JsonMapper.JsonArrayElement(clazz = UpdateMessageGame.class) public List<UpdateMessageGame> games = null;
}
