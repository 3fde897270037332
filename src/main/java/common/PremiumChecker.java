package common;

import java.util.Random;

/**
 * Writes the premium expiry in the stored form that the activity reads back offline: the digits
 * of the time moved around, with filler, each digit kept as a letter.
 */
public final class PremiumChecker {
    private static final String LETTERS = "kQmTxoFyPd";

    public final String encodeExpiry(long expiryMillis) {
        String expiry = String.valueOf(expiryMillis);
        int length = expiry.length();
        String digits = filler() + expiry.substring(2, length - 3) + filler() + expiry.substring(0, 2)
                + expiry.substring(length - 3);
        StringBuilder stored = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            stored.append(LETTERS.charAt(digits.charAt(i) - '0'));
        }
        return stored.toString();
    }

    private static String filler() {
        return String.valueOf(100 + new Random().nextInt(900));
    }
}
