/*
 * Static helpers for several separate jobs: searching and collecting matches across a tree of d2.h
 * nodes, tests and flag updates on z1.q_2 change objects, lazily created shared executors,
 * packed-range arithmetic, percent formatting and a binary search over intervals. The change
 * helpers share state through change.h: markFocusChanged sets h.b, markOffsetChanged sets h.a, and
 * once h.a is set getOffset no longer returns the computed difference. Each executor getter
 * creates its instance at most once and returns that same object to every later caller.
 */
package app.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;

import app.protobuf.m5_2;

import com.google.android.material.textfield.TextInputEditText;

import d2.d0;
import d2.q_2;

import dh.r_2;

import j2.u_2;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AppUtilsKt {
    // Breadth-first search over the children for the first node that yields a match.
    public static final q_2 findFirstMatchInTree(d2.h node, a1.e_2 queue, boolean flag) {
        a1.e_2 children = node.r();
        int size = children.c;
        if (size > 0) {
            Object[] content = children.a;
            int index = 0;
            do {
                d2.h child = (d2.h) content[index];
                // Every direct child is tested before any grandchild, so a match on a shallower
                // level wins; a child without a match is queued for a later pass.
                q_2 match = child.Z.f.C0(flag);
                if (match != null) {
                    return match;
                }
                queue.b(child);
                index++;
            } while (index < size);
        }
        // The same queue goes into each recursive call, so nodes queued by deeper calls wait
        // behind earlier siblings and order stays first-in first-out across levels.
        while (queue.n()) {
            d2.h next = (d2.h) queue.q(0);
            q_2 match = findFirstMatchInTree(next, queue, flag);
            if (match != null) {
                return match;
            }
        }
        return null;
    }

    /**
     * Bit 0 of mask swaps the given queue for a fresh a1.e_2 over a 16-slot array; with the bit
     * clear the caller's queue is used and may already hold nodes.
     */
    public static q_2 findFirstMatchInTreeDefault(d2.h node, a1.e_2 queue, boolean flag, int mask) {
        return findFirstMatchInTree(node, (mask & 1) != 0 ? new a1.e_2<>(new d2.h[16], 0) : queue, flag);
    }

    /**
     * Both arguments are packed longs and the result is rebuilt with d.f_2.e. If the first test
     * fails and end lies past u_2.g(removed), both ends move back by u_2.e(removed); if it holds,
     * the branches either collapse start and end to u_2.g(removed), shrink end alone, move start
     * to u_2.g(removed) while shrinking end, or cut end at u_2.g(removed).
     */
    public static final long mergeConstraints(long range, long removed) {
        int start = u_2.g(range);
        int end = u_2.f(range);
        if (u_2.g(removed) < u_2.f(range) && u_2.g(range) < u_2.f(removed)) {
            if (u_2.a(removed, range)) {
                start = u_2.g(removed);
                end = start;
            } else if (u_2.a(range, removed)) {
                end -= u_2.e(removed);
            } else {
                int removedStart = u_2.g(removed);
                if (start < u_2.f(removed) && removedStart <= start) {
                    start = u_2.g(removed);
                    end -= u_2.e(removed);
                } else {
                    end = u_2.g(removed);
                }
            }
        } else if (end > u_2.g(removed)) {
            start -= u_2.e(removed);
            end -= u_2.e(removed);
        }
        return d.f_2.e(start, end);
    }

    /**
     * The four tests read only d, g and h.b: the enter pair needs d set and g clear, the exit pair
     * the reverse, and the Unfocused variants also require h.b still false.
     */
    public static final boolean isEnterFromUnfocused(z1.q_2 change) {
        return !change.h.b && !change.g && change.d;
    }

    public static final boolean isEnterTarget(z1.q_2 change) {
        return !change.g && change.d;
    }

    public static final boolean isExitToUnfocused(z1.q_2 change) {
        return !change.h.b && change.g && !change.d;
    }

    public static final boolean isExitTarget(z1.q_2 change) {
        return change.g && !change.d;
    }

    /**
     * Checks h.b before h.a; each step can only set its flag, never clear it.
     */
    public static final void updateFocusStates(z1.q_2 change) {
        markFocusChanged(change);
        markOffsetChanged(change);
    }

    public static final void markFocusChanged(z1.q_2 change) {
        if (change.d != change.g) {
            change.h.b = true;
        }
    }

    public static final void markOffsetChanged(z1.q_2 change){
        long offset = getOffset(change);
        // Any offset other than o1.c_2.c sets h.a, after which getOffset on the same change
        // returns o1.c_2.c.
        if (!o1.c_2.a(offset, o1.c_2.c)) {
            change.h.a = true;
        }
    }

    /**
     * The unlocked read serves later calls, and the second null check under the class lock stops
     * two racing first callers from each creating an instance.
     */
    public static Executor getDefaultExecutor() {
        z.a_2 executor;
        if (z.a_2.a != null) {
            executor = z.a_2.a;
        } else {
            synchronized (z.a_2.class) {
                if (z.a_2.a == null) {
                    z.a_2.a = new z.a_2();
                }
            }
            executor = z.a_2.a;
        }
        return executor;
    }

    /**
     * Depth-first: a node that yields a target is added and its children are skipped, so targets
     * nested under a match are never collected; order follows node.n().
     */
    public static final void collectTargets(d2.h node, List targets, boolean flag) {
        q_2 target = node.Z.f.C0(flag);
        if (target != null) {
            targets.add(target);
        } else {
            List<d2.h> children = node.n();
            int size = children.size();
            for (int i = 0; i < size; i++) {
                collectTargets(children.get(i), targets, flag);
            }
        }
    }

    /**
     * Negates before formatting, so 0.25 becomes -25% in a US locale, then drops each character
     * for which m5_2.z returns true.
     */
    public static final String formatNegatedPercent(double value) {
        CharSequence format = NumberFormat.getPercentInstance().format(value * -1);

        // Keep only the characters the predicate does not match.
        StringBuilder sb = new StringBuilder();
        int length = format.length();
        for (int index = 0; index < length; index++) {
            char character = format.charAt(index);
            if (!m5_2.z(character)) {
                sb.append(character);
            }
        }
        return sb.toString();
    }

    /**
     * nextSpanTransition returns the limit when no span of the type begins or ends after offset
     * -1, so any other result means such a span exists.
     */
    public static final boolean hasSpanOfType(Spanned spanned, Class type) {
        return spanned.nextSpanTransition(-1, spanned.length(), type) != spanned.length();
    }

    public static Executor getSerialExecutor() {
        Executor executor;
        if (z.c_2.b != null) {
            executor = z.c_2.b;
        } else {
            synchronized (z.c_2.class) {
                if (z.c_2.b == null) {
                    z.c_2.b = new z.c_2();
                }
            }
            executor = z.c_2.b;
        }
        return executor;
    }

    // Binary search for the interval whose start is the highest one not above hunkIndex.
    public static final int binarySearchIndex(o0.b_2 intervals, int hunkIndex) {
        // Rejects indexes outside 0 to intervals.b() - 1, with a message such as "Index 5, size
        // 5".
        if (hunkIndex < 0 || hunkIndex >= intervals.b()) {
            throw new IndexOutOfBoundsException(MessagingComponentRegistrar.concatWithIndex("Index ", hunkIndex, ", size ")
                    .append(intervals.b()).toString());
        }
        List origins = intervals.a();
        int high = r_2.o(origins);
        int low = 0;

        while (low < high) {
            // Written as (high - low) / 2 + low so that large bounds cannot overflow int.
            int mid = (high - low) / 2 + low;
            int offset = ((o0.a_2) origins.get(mid)).a;

            if (offset != hunkIndex) {
                if (offset >= hunkIndex) {
                    high = mid - 1;
                    continue;
                }
                low = mid + 1;
                // If the next interval also starts at or below hunkIndex the search moves right;
                // otherwise mid is the answer.
                if (hunkIndex >= ((o0.a_2) origins.get(low)).a) {
                    continue;
                }
            }
            low = mid;
            break;
        }
        // Trace with starts 0, 5, 10, high starting at 2 and hunkIndex 7: mid 1 has start 5 < 7,
        // low becomes 2, 7 < 10 so low resets to 1 and 1 is returned.
        return low;
    }

    /**
     * Points exactly on an edge count as inside: x equal to 0 or to right returns false.
     */
    public static final boolean isOutsideBounds(z1.q_2 change, long size) {
        long position = change.c;
        float x = o1.c_2.c(position);
        float y = o1.c_2.d(position);

        int right = v2.i_2.c(size);
        int bottom = v2.i_2.b(size);

        return x < 0.0F || x > right || y < 0.0F || y > bottom;
    }

    public static final boolean isOutsideBoundsWithSlop(z1.q_2 change, long size, long slop) {
        // Slop widens the box only when e0.a_2.a(change.i, 1) holds; otherwise the plain box test
        // decides.
        if (!e0.a_2.a(change.i, 1)) {
            return isOutsideBounds(change, size);
        }
        long position = change.c;
        float x = o1.c_2.c(position);
        float y = o1.c_2.d(position);
        // Left and right grow by o1.f_2.e(slop), top and bottom by o1.f_2.c(slop): with right 100
        // and horizontal slop 8, x may reach 108 and still count as inside.
        float left = -o1.f_2.e(slop);
        float right = o1.f_2.e(slop) + v2.i_2.c(size);
        float top = -o1.f_2.c(slop);
        float bottom = o1.f_2.c(slop) + v2.i_2.b(size);

        return x < left || x > right || y < top || y > bottom;
    }

    public static ScheduledExecutorService getMainScheduledExecutor() {
        ScheduledExecutorService executor;
        if (z.d_2.a != null) {
            executor = z.d_2.a;
        } else {
            synchronized (z.d_2.class) {
                if (z.d_2.a == null) {
                    z.d_2.a = new z.b_2(new Handler(Looper.getMainLooper()));
                }
            }
            executor = z.d_2.a;
        }
        return executor;
    }

    /**
     * first must be as long as second or one longer; characters alternate starting from first, so
     * ("abc", "xy") gives "axbycz" while ("ab", "xyz") throws.
     */
    public static String interleave(String first, String second) {
        int difference = first.length() - second.length();

        if (!(0 <= difference && difference<= 1)) {
            throw new IllegalArgumentException("Invalid input received");
        } else {
            StringBuilder builder = new StringBuilder(first.length() + second.length());
            int index = 0;

            while (index< first.length()) {
                builder.append(first.charAt(index));
                if (second.length()> index) {
                    builder.append(second.charAt(index));
                }

                index++;
            }
            return builder.toString();
        }
    }

    public static final long getOffset(z1.q_2 change) {
        return computeOffset(change, false);
    }

    public static final boolean isDirty(z1.q_2 change) {
        return change.h.a;
    }

    /**
     * Takes o1.c_2.e of change.c and change.f; when h.a is set and ignoreConsumed is false the
     * result is replaced by o1.c_2.c.
     */
    public static final long computeOffset(z1.q_2 change, boolean ignoreConsumed) {
        long previousPosition = change.f;

        long sub = o1.c_2.e(change.c, previousPosition);

        if (!ignoreConsumed && change.h.a) {
            sub = o1.c_2.c;
        }
        return sub;
    }

    /**
     * Throws IllegalStateException when node.g is null instead of returning null.
     */
    public static final d0 requireOwner(d2.h node) {
        d0 owner = node.g;
        if (owner == null) {
            throw new IllegalStateException("LayoutNode should be attached to an owner".toString());
        }
        return owner;
    }
}
