// Stand-in for com.support.registry, an unknown library no registry serves: keeps the registered entries.
package com.support.registry;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    private static final List<DefaultEntry> ENTRIES = new ArrayList<>();

    public static synchronized void register(DefaultEntry entry) {
        ENTRIES.add(entry);
    }
}
