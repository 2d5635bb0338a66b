/*
 * Serializable bank details. Name and bank strings default to empty and is_complete is an int.
 * banks holds Banks entries, whose element class the JsonArrayElement annotation names, and stays
 * null until filled.
 */
package com.zaldaria.androideasywin.data.entity;

import com.zaldaria.androideasywin.tools.JsonMapper;

import java.io.Serializable;
import java.util.List;

public class BankInfo implements Serializable {
    public String first_name = "";
    public String last_name = "";
    public String bank_code = "";
    public String bank_details = "";
    public String bank_no = "";
    public int is_complete;
    @JsonMapper.JsonArrayElement(clazz = Banks.class)
    public List<Banks> banks = null;
}
