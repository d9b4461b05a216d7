// Stand-in for the game's holidays: each is a range of days in one month, tested against the date
// of a clock that tests may set.
package net.minecraft.client.holiday;

import java.time.Clock;
import java.time.LocalDate;

public enum Holidays {
    ANNIVERSARY_JONKADELIC(4, 3, 3),
    ANNIVERSARY_MAGGANDGEEZ(8, 21, 21),
    ANNIVERSARY_MINECRAFT(5, 10, 10),
    ANNIVERSARY_BTA(9, 12, 12),
    XMAS(12, 24, 26),
    NEW_YEAR(1, 1, 1),
    HALLOWEEN(10, 31, 31);

    public static Clock clock = Clock.systemDefaultZone();

    private final int month;
    private final int firstDay;
    private final int lastDay;

    Holidays(int month, int firstDay, int lastDay) {
        this.month = month;
        this.firstDay = firstDay;
        this.lastDay = lastDay;
    }

    public boolean isActive() {
        LocalDate today = LocalDate.now(clock);
        return today.getMonthValue() == month && today.getDayOfMonth() >= firstDay && today.getDayOfMonth() <= lastDay;
    }
}
