package dev.norletor.haki;

/**
 * Empty abstract base with no members. Subclasses add all behavior.
 */
public abstract class HakiBase {
}
