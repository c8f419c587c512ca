/*
 * Supplies three-stop ARGB gradients for PresetToneFilter, with each call building a new array.
 */
package unnamed;

/** PresetToneFilter's gradients, dark to light: green, purple, blue, warm. */
public class TonePresets {
    /**
     * PresetToneFilter reads only the low three bytes of each stop, so the alpha byte has no
     * effect there.
     */
    public static int[] firstPreset() {
        return new int[] {0xff002010, 0xff208c40, 0xffd0f0a0};
    }

    public static int[] secondPreset() {
        return new int[] {0xff200030, 0xff8030a0, 0xfff0c0f0};
    }

    public static int[] thirdPreset() {
        return new int[] {0xff000828, 0xff2060c0, 0xffc0e8ff};
    }

    public static int[] fourthPreset() {
        return new int[] {0xff301000, 0xffc06020, 0xfffff0b0};
    }
}
