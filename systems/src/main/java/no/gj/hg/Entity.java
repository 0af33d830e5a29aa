package no.gj.hg;

/**
 * An entity type that holds no state or behaviour of its own.
 */
public class Entity {
}
