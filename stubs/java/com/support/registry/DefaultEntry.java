// Stand-in for com.support.registry, an unknown library no registry serves: one registry entry.
package com.support.registry;

public class DefaultEntry {
}
