// Stands in for the app's API server (net/api/Api.BASE_URL): the in-memory state of the stand-in
// (members, tokens, verification codes, shared links, income and withdrawal records).
package apistub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * State of one stand-in instance. Not thread-safe by itself: ApiStubServer calls it under its own
 * lock. Money is kept in cents.
 */
class Store {

    static final int CODE_FORWARD = 1001;
    static final int CODE_TRIBUTE = 1002;

    static class Member {
        int id;
        String mobile;
        String password;
        String realName;
        String nickname;
        String openid;
        String account;
        String aliAccount;
        String headImg;
        String inviteCode;
        int superiorId;
        long balance;
        long created;
    }

    static class Income {
        int id;
        int memberId;
        int code;
        String title;
        String description;
        long amount;
        long time;
        int fromMemberId;
    }

    static class Withdrawal {
        int id;
        int memberId;
        int type;
        long amount;
        int status;
        String reason;
        long time;
    }

    static class Share {
        String id;
        int memberId;
        int articleId;
    }

    final List<Member> mMembers = new ArrayList<>();
    final List<Income> mIncomes = new ArrayList<>();
    final List<Withdrawal> mWithdrawals = new ArrayList<>();
    final Map<String, Share> mShares = new HashMap<>();
    final Map<String, Integer> mTokens = new HashMap<>();
    /** Verification codes by "phone|type". */
    final Map<String, String> mCodes = new HashMap<>();
    final List<String> mSmsLog = new ArrayList<>();
    private final Random mRandom = new SecureRandom();
    private long mClockOffset;
    private final String mDefaultAvatar;

    Store(String defaultAvatar) {
        mDefaultAvatar = defaultAvatar;
    }

    long now() {
        return System.currentTimeMillis() + mClockOffset;
    }

    void shiftClock(long millis) {
        mClockOffset += millis;
    }

    String random(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(mRandom.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    Member newMember() {
        Member m = new Member();
        m.id = mMembers.size() + 1;
        m.headImg = mDefaultAvatar;
        m.created = now();
        do {
            m.inviteCode = random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (byInviteCode(m.inviteCode) != null);
        mMembers.add(m);
        return m;
    }

    Member byId(int id) {
        return id >= 1 && id <= mMembers.size() ? mMembers.get(id - 1) : null;
    }

    Member byMobile(String mobile) {
        for (Member m : mMembers) {
            if (mobile != null && mobile.equals(m.mobile)) return m;
        }
        return null;
    }

    Member byOpenid(String openid) {
        for (Member m : mMembers) {
            if (openid != null && openid.equals(m.openid)) return m;
        }
        return null;
    }

    Member byInviteCode(String code) {
        for (Member m : mMembers) {
            if (code != null && code.equalsIgnoreCase(m.inviteCode)) return m;
        }
        return null;
    }

    Member byToken(String token) {
        Integer id = token == null ? null : mTokens.get(token);
        return id == null ? null : byId(id);
    }

    String issueToken(Member m) {
        String token = random("0123456789abcdef", 32);
        mTokens.put(token, m.id);
        return token;
    }

    /** Members whose superior is the given member, in joining order. */
    List<Member> invitees(int memberId) {
        List<Member> list = new ArrayList<>();
        for (Member m : mMembers) {
            if (m.superiorId == memberId) list.add(m);
        }
        return list;
    }

    /** nickname, else real name, else "". */
    static String name(Member m) {
        if (m.nickname != null && m.nickname.length() > 0) return m.nickname;
        return m.realName == null ? "" : m.realName;
    }

    /** Issues a new 6-digit code for phone+type and "sends" it to the log. */
    void sendCode(String phone, String type) {
        String code = random("0123456789", 6);
        mCodes.put(phone + "|" + type, code);
        String line = "SMS to " + phone + ": " + code;
        mSmsLog.add(line);
        System.out.println(line);
    }

    boolean checkCode(String phone, String type, String code) {
        return code != null && code.equals(mCodes.get(phone + "|" + type));
    }

    void consumeCode(String phone, String type) {
        mCodes.remove(phone + "|" + type);
    }

    /** Adds an income record and grows the balance. */
    void credit(Member m, int code, String title, String description, long amount, int fromMemberId) {
        Income in = new Income();
        in.id = mIncomes.size() + 1;
        in.memberId = m.id;
        in.code = code;
        in.title = title;
        in.description = description;
        in.amount = amount;
        in.time = now();
        in.fromMemberId = fromMemberId;
        mIncomes.add(in);
        m.balance += amount;
    }

    /** Sum of a member's income of a code (0 = all) from a friend (0 = any) in [from, to). */
    long sum(int memberId, int code, int fromMemberId, long from, long to) {
        long total = 0;
        for (Income in : mIncomes) {
            if (in.memberId == memberId && (code == 0 || in.code == code)
                    && (fromMemberId == 0 || in.fromMemberId == fromMemberId)
                    && in.time >= from && in.time < to) {
                total += in.amount;
            }
        }
        return total;
    }

    /** Start of the day that lies daysFromToday days from today (local time). */
    long dayStart(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return c.getTimeInMillis();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** "1.5" → 150; throws NumberFormatException (or ArithmeticException) on bad input. */
    static long cents(String money) {
        return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact();
    }

    /** cents × rate, rounded half up to whole cents. */
    static long share(long cents, String rate) {
        return BigDecimal.valueOf(cents).multiply(new BigDecimal(rate)).setScale(0, RoundingMode.HALF_UP).longValue();
    }
}
