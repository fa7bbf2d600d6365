// Stand-in for the SDK's server, written for this project: checks 18-character Chinese ID
// numbers and derives the age, age level and recharge limits from the birth date in them.
package sdkserver;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

class IdCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** The birth date of a valid id number (check digit, a real date since 1900, not in the future), else null. */
    static LocalDate birthday(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) return null;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) return null;
        try {
            LocalDate d = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE); // strict
            return d.getYear() < 1900 || d.isAfter(LocalDate.now()) ? null : d;
        } catch (Exception e) {
            return null;
        }
    }

    static int age(LocalDate birthday) {
        return Period.between(birthday, LocalDate.now()).getYears();
    }

    /** 0 adult (18+), 1 under 8, 2 from 8 to 15, 3 16 and 17. */
    static int level(int age) {
        return age >= 18 ? 0 : age < 8 ? 1 : age < 16 ? 2 : 3;
    }

    /** {each, monthly} recharge limit in yuan for an age level. */
    static int[] rechargeLimit(int level) {
        return level == 0 ? new int[]{999999, 9999999} : level == 1 ? new int[]{0, 0}
                : level == 2 ? new int[]{50, 200} : new int[]{100, 400};
    }
}
