/*
 * Holds int constants identifying XML resources, each sharing the upper half 0x7f12.
 */
package com.zentetec.statistics;

public final class R$xml {
    public static final int bd_file_path = 0x7f120002;
    public static final int gdt_file_path = 0x7f120005;
    public static final int network_security_config = 0x7f120007;
}
