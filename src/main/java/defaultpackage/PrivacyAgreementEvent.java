package defaultpackage;

/**
 * The user's answer in the consent dialog.
 */
public class PrivacyAgreementEvent {
    private final boolean agree;

    public PrivacyAgreementEvent(boolean agree) {
        this.agree = agree;
    }

    public boolean isAgree() {
        return agree;
    }
}
