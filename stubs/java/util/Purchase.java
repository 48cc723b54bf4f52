package util;

/**
 * Stand-in for the in-app billing helper's purchase (billing is not rebuilt; none is ever made).
 */
public class Purchase {
}
