package contact;

/** One phone number of a contact, as the SMS button's lookup reads it. */
public class PhoneNumber {
    /** The number as stored. */
    public String number;
    /** ContactsContract's phone type (mobile, home, work...). */
    public int type;
}
