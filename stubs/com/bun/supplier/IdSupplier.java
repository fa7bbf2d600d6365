/*
 * Stand-in for the MSA OAID service's id supplier (the device service is not part of this
 * project).
 */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
