/*
 * Resolves indexes against a protobuf string table and a qualified-name table. Each qualified-name
 * entry points to a parent entry and to a string. resolveParts follows the parents up to -1 and
 * builds package and class part lists. getQualifiedName and isLocalName both redo that walk on
 * every call.
 */
package metadata;

import java.util.LinkedList;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.v_2;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$QualifiedNameTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$StringTable;

public final class NameResolverImpl implements NameResolver {
    public final ProtoBuf$StringTable strings;
    public final ProtoBuf$QualifiedNameTable qualifiedNames;

    public NameResolverImpl(ProtoBuf$StringTable strings, ProtoBuf$QualifiedNameTable qualifiedNames) {
        this.strings = strings;
        this.qualifiedNames = qualifiedNames;
    }

    @Override
    public final boolean isLocalName(int index) {
        return ((Boolean) resolveParts(index).getThird()).booleanValue();
    }

    @Override
    public final String getQualifiedName(int index) {
        Triple<List<String>, List<String>, Boolean> parts = resolveParts(index);
        List<String> packageFqName = parts.getFirst();
        // Class parts go through v_2.E1 with a "." separator and package parts with "/", and a "/"
        // joins the two. With no package parts, only the class string is returned.
        String className = v_2.E1(parts.getSecond(), ".", null, null, null, 62);
        return packageFqName.isEmpty() ? className : v_2.E1(packageFqName, "/", null, null, null, 62) + "/" + className;
    }

    // walks up the parent chain, collecting package and class name parts
    public final Triple<List<String>, List<String>, Boolean> resolveParts(int index) {
        LinkedList packageFqName = new LinkedList();
        LinkedList className = new LinkedList();
        // Entries are reached child first, so addFirst leaves the outermost part at the head of
        // each list; a parent index of -1 ends the walk.
        int current = index;
        boolean isLocal = false;
        while (current != -1) {
            ProtoBuf$QualifiedNameTable.QualifiedName qualifiedName = (ProtoBuf$QualifiedNameTable.QualifiedName) this.qualifiedNames.d.get(current);
            int parentIndex = qualifiedName.e;
            String str = (String) this.strings.d.get(qualifiedName.f_3);
            ProtoBuf$QualifiedNameTable.QualifiedName.Kind kind = qualifiedName.g;
            a6.b.g(kind);
            // 0: class part, 1: package part, 2: local class part
            switch (kind.ordinal()) {
                case 0:
                    className.addFirst(str);
                    break;
                case 1:
                    packageFqName.addFirst(str);
                    break;
                // A local part still counts as a class part and marks the whole name as local,
                // even if the other parts are plain classes.
                case 2:
                    className.addFirst(str);
                    isLocal = true;
                    break;
                default:
                    break;
            }
            current = parentIndex;
        }
        return new Triple<>(packageFqName, className, Boolean.valueOf(isLocal));
    }

    @Override
    public final String getString(int index) {
        // Returns the raw string-table entry without following any qualified-name links.
        String string = (String) this.strings.d.get(index);
        a6.b.i(string, "strings.getString(index)");
        return string;
    }
}
