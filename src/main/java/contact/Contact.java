/*
 * An immutable value: all three fields are set once and then only read. Any of them may be null,
 * and the contact row checks this for the name.
 */
package contact;

/** A phone contact as the contacts query reads it; the contact widget saves it with Gson. */
public class Contact {
    private final String id;
    private final String name;
    private final String photoUri;

    public Contact(String id, String name, String photoUri) {
        this.id = id;
        this.name = name;
        this.photoUri = photoUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUri() {
        return photoUri;
    }
}
