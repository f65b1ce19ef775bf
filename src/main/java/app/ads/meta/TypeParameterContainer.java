/*
 * Descriptor that exposes its type parameters as a raw ArrayList.
 */
package app.ads.meta;

import java.util.ArrayList;

public interface TypeParameterContainer extends Descriptor {
    ArrayList getTypeParameters();
}
