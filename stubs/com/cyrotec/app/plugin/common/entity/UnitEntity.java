package com.cyrotec.app.plugin.common.entity;

/** Replacement for the maker's market entry. */
public class UnitEntity {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
