package com.cyrotec.app.plugin.common.entity;

/** Replacement for the maker's area entry (a province, city or county); it shows as its name. */
public class SubLocationEntity {
    public long id;
    public String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
