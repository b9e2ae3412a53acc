package payments;

import java.util.Calendar;
import java.util.UUID;

/**
 * Stand-in for the card payment SDK the payment screen used (not served here): it checks the
 * card the way the SDK does before it hands out a token (number by the Luhn check, expiry not
 * past, a 3 or 4 digit security code) and issues a one-use token for it, which the backend takes
 * instead of the card itself. No card processor answers here, so it refuses every card until a
 * test lets it hand out tokens (issueTokens).
 */
public final class CardTokenizer {
    private static boolean issuing;

    private CardTokenizer() {
    }

    /** For tests: whether valid cards get a token (off by default). */
    public static void issueTokens(boolean on) {
        issuing = on;
    }

    /** A token for the card, or null when the card is not valid or no token is handed out. */
    public static String createToken(String number, String month, String year, String cvc) {
        String digits = number == null ? "" : number.replace(" ", "");
        if (!issuing || !digits.matches("\\d{13,19}") || !luhn(digits)) {
            return null;
        }
        if (cvc == null || !cvc.matches("\\d{3,4}")) {
            return null;
        }
        int expMonth;
        int expYear;
        try {
            expMonth = Integer.parseInt(month.trim());
            expYear = Integer.parseInt(year.trim());
        } catch (RuntimeException e) {
            return null;
        }
        if (expYear < 100) {
            expYear += 2000;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (expMonth < 1 || expMonth > 12 || expYear < thisYear || (expYear == thisYear && expMonth < thisMonth)) {
            return null;
        }
        return "tok_" + UUID.randomUUID().toString().replace("-", "");
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
