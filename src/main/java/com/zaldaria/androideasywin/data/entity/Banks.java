/*
 * Serializable bank with a name and id; its sub_banks list is annotated with SubBank as element
 * class and starts null.
 */
package com.zaldaria.androideasywin.data.entity;

import com.zaldaria.androideasywin.tools.JsonMapper;

import java.io.Serializable;
import java.util.List;

public class Banks implements Serializable {
    public String name = "";
    public int id;
    @JsonMapper.JsonArrayElement(clazz = SubBank.class)
    public List<SubBank> sub_banks = null;
}
