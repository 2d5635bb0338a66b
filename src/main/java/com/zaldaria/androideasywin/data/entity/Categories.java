/*
 * Serializable category with a name defaulting to empty and an int id.
 */
package com.zaldaria.androideasywin.data.entity;

import java.io.Serializable;

public class Categories implements Serializable {
    public String name = "";
    public int id;
}
