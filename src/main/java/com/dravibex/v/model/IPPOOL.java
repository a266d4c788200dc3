/*
 * ObjectBox entity that stores one address string under a long key.
 */
package com.dravibex.v.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class IPPOOL {
    /**
     * A key of 0 tells ObjectBox to assign a new id on put; the address-only constructor leaves it
     * at 0.
     */
    @Id
    public long IPPOOL_id;
    public String IPPOOL_address;


    public IPPOOL(long IPPOOL_id, String IPPOOL_address) {
        this.IPPOOL_id = IPPOOL_id;
        this.IPPOOL_address = IPPOOL_address;
    }

    public IPPOOL(String IPPOOL_address) {
        this.IPPOOL_address = IPPOOL_address;
    }

    public IPPOOL() {
    }
}
