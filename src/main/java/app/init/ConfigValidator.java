/*
 * Packs many small validators into one class: the kind fixed at construction picks the rule that
 * isValid applies to a list and the rule that accept applies to a single value. isValid gives
 * every kind the same rule, passing only lists with at least one element. accept casts the value
 * to Integer, String or Double according to kind, then checks its sign, that the string is not
 * empty, or that it lies in the 0 to 1 range.
 */
package app.init;

import melsarix.samorazvitie.basic.notification.App;

import schema.BatchSchema;
import schema.KeySchema;
import schema.ModeType;
import schema.SetSchema;
import schema.GroupSchema;
import schema.SlotSchema;
import schema.BlockSchema;
import schema.ChainSchema;
import schema.StackSchema;
import schema.SizeSchema;
import schema.CardSchema;
import schema.OffsetSchema;
import schema.TileSchema;
import schema.NameSchema;
import schema.TrackSchema;
import schema.FrameSchema;
import schema.ZoneSchema;
import schema.IndexSchema;
import schema.RowSchema;
import schema.RatioSchema;
import schema.SectionSchema;
import schema.LabelSchema;
import schema.CountSchema;
import schema.DefaultSet;
import schema.LayerSchema;
import schema.PanelSchema;
import schema.SchemaSpec;

import com.yandex.mobile.ads.common.InitializationListener;

import java.util.List;

import validation.ListValidator;
import validation.ValueValidator;

import values.TypedValue;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements InitializationListener, ValueValidator and ListValidator at once, so one instance can
 * be handed to any of these callers; kind is its only state.
 */
public final class ConfigValidator implements InitializationListener, ValueValidator, ListValidator {

    // Selects which constraint this instance checks.
    public final int kind;

    /**
     * Every branch, default included, returns true exactly when the list has one or more elements,
     * so the value of kind does not change the outcome here.
     */
    @Override
    public final boolean isValid(List list) {
        int kindId = this.kind;
        boolean passed = true;
        switch (kindId) {
            case 3:
                TypedValue<Integer> defaultValue = GroupSchema.DEFAULT_VALUE;
                // A null list makes checkNotNullParameter throw instead of returning false.
                Intrinsics.checkNotNullParameter(list, "it");

                // An empty list gives size 0 < 1, so false; a one-element list gives true.
                return list.size() < 1 ? false : passed;
            case 4:
                ConfigValidator validator = BatchSchema.VALIDATOR;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 5:
                SchemaSpec blockSpec = BlockSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 6:
                SchemaSpec cardSpec = CardSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 9:
                DefaultSet chainDefaults = ChainSchema.DEFAULTS;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 12:
                SchemaSpec frameSpec = FrameSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 16:
                SchemaSpec layerSpec = LayerSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 17:
                SchemaSpec panelSpec = PanelSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 20:
                SchemaSpec rowSpec = RowSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 22:
                SchemaSpec sectionSpec = SectionSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 23:
                SchemaSpec setSpec = SetSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 24:
                SchemaSpec slotSpec = SlotSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 25:
                SchemaSpec stackSpec = StackSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 26:
                SchemaSpec tileSpec = TileSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 27:
                SchemaSpec trackSpec = TrackSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 28:
                SchemaSpec zoneSpec = ZoneSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            default:
                TypedValue<ModeType> mode = ZoneSchema.Defaults.MODE;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
        }
    }

    /**
     * The cast in each branch assumes the value type for that kind; a value of another type throws
     * ClassCastException, and a null Integer or Double throws NullPointerException when unboxed.
     */
    @Override
    public final boolean accept(Object obj) {
        int kindId = this.kind;
        boolean failed = false;
        boolean passed = true;
        switch (kindId) {
            case 2:
                int intValue = ((Integer) obj).intValue();

                TypedValue<Integer> defaultValue = CountSchema.DEFAULT_VALUE;
                // Zero passes here: 0 >= 0 is true, while -1 fails.
                return intValue >= 0 ? passed : failed;
            case 7:
                String name = (String) obj;
                SchemaSpec nameSpec = NameSchema.SPEC;
                Intrinsics.checkNotNullParameter(name, "it");

                // Length is counted in UTF-16 units, so any one-character string, even a single
                // space, passes.
                return name.length() >= 1 ? passed : failed;
            case 10:
                int size = ((Integer) obj).intValue();

                SchemaSpec sizeSpec = SizeSchema.SPEC;

                // Unlike kinds 2, 11 and 14, zero fails here because 0 > 0 is false.
                return size > 0 ? passed : failed;
            case 11:
                int offset = ((Integer) obj).intValue();

                SchemaSpec offsetSpec = OffsetSchema.SPEC;

                return offset >= 0 ? passed : failed;
            case 14:
                int index = ((Integer) obj).intValue();

                SchemaSpec indexSpec = IndexSchema.SPEC;

                return index >= 0 ? passed : failed;
            case 15:
                String label = (String) obj;
                SchemaSpec labelSpec = LabelSchema.SPEC;
                Intrinsics.checkNotNullParameter(label, "it");

                return label.length() >= 1 ? passed : failed;
            case 18:
                String key = (String) obj;
                SchemaSpec keySpec = KeySchema.SPEC;
                Intrinsics.checkNotNullParameter(key, "it");

                return key.length() >= 1 ? passed : failed;
            // Every kind not listed above, including 3 and the other list kinds, lands here and
            // must be given a Double.
            default:
                double doubleValue = ((Double) obj).doubleValue();
                TypedValue<Integer> ratioDefault = RatioSchema.DEFAULT_VALUE;
                // Both bounds are inclusive: 0.0 and 1.0 pass, 1.01 and -0.1 fail; NaN compares
                // false against both bounds and so passes.
                return (doubleValue < 0.0d || doubleValue > 1.0d) ? failed : passed;
        }
    }

    @Override
    public final void onInitializationCompleted() {
        int status = App.status;
    }

    /**
     * Any int is accepted; a kind with no case of its own falls to the default branch of each
     * switch.
     */
    public ConfigValidator(int kind) {
        this.kind = kind;
    }
}
