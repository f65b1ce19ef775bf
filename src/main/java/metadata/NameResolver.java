/*
 * Turns integer indexes into strings, qualified names and a local-name flag.
 */
package metadata;

public interface NameResolver {

    boolean isLocalName(int i);

    String getQualifiedName(int i);

    String getString(int i);
}
