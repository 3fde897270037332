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
 * One class serves many constraints, chosen by kind. Each case reads a schema static field first,
 * which forces that schema class to be initialised before the check.
 */
public final class ConfigValidator implements InitializationListener, ValueValidator, ListValidator {

    // Selects which constraint this instance checks.
    public final int kind;

    /**
     * Every kind applies the same rule: the list needs at least one element, so an empty list
     * fails. Kinds with no case take the default branch and the same rule.
     */
    @Override
    public final boolean isValid(List list) {
        int kindId = this.kind;
        boolean passed = true;
        switch (kindId) {
            case 3:
                TypedValue<Integer> defaultValue = GroupSchema.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 4:
                ConfigValidator validator = BatchSchema.VALIDATOR;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 5:
                SchemaSpec setting = BlockSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 6:
                SchemaSpec setting2 = CardSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 9:
                DefaultSet setting3 = ChainSchema.DEFAULTS;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 12:
                SchemaSpec setting4 = FrameSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 16:
                SchemaSpec setting5 = LayerSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 17:
                SchemaSpec setting6 = PanelSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 20:
                SchemaSpec setting7 = RowSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 22:
                SchemaSpec setting8 = SectionSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 23:
                SchemaSpec setting9 = SetSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 24:
                SchemaSpec setting10 = SlotSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 25:
                SchemaSpec setting11 = StackSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 26:
                SchemaSpec setting12 = TileSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 27:
                SchemaSpec setting13 = TrackSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            case 28:
                SchemaSpec setting14 = ZoneSchema.SPEC;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
            default:
                TypedValue<ModeType> mode = ZoneSchema.Defaults.MODE;
                Intrinsics.checkNotNullParameter(list, "it");

                return list.size() < 1 ? false : passed;
        }
    }

    /**
     * obj is cast to the type the kind expects; a value of another type raises ClassCastException,
     * and a null Integer or Double raises NullPointerException on unboxing.
     */
    @Override
    public final boolean accept(Object obj) {
        int kindId = this.kind;
        boolean failed = false;
        boolean passed = true;
        switch (kindId) {
            // Zero is allowed; only negative counts fail.
            case 2:
                int intValue = ((Integer) obj).intValue();

                TypedValue<Integer> defaultValue = CountSchema.DEFAULT_VALUE;
                return intValue >= 0 ? passed : failed;
            // Only length is checked, so a string of one space passes and an empty string fails.
            // Kinds 15 and 18 use the same rule.
            case 7:
                String it = (String) obj;
                SchemaSpec setting = NameSchema.SPEC;
                Intrinsics.checkNotNullParameter(it, "it");

                return it.length() >= 1 ? passed : failed;
            // Strictly positive: 0 fails, 1 passes, unlike kinds 2, 11 and 14, which accept 0.
            case 10:
                int intValue2 = ((Integer) obj).intValue();

                SchemaSpec setting2 = SizeSchema.SPEC;

                return intValue2 > 0 ? passed : failed;
            case 11:
                int intValue3 = ((Integer) obj).intValue();

                SchemaSpec setting3 = OffsetSchema.SPEC;

                return intValue3 >= 0 ? passed : failed;
            case 14:
                int intValue4 = ((Integer) obj).intValue();

                SchemaSpec setting4 = IndexSchema.SPEC;

                return intValue4 >= 0 ? passed : failed;
            case 15:
                String it2 = (String) obj;
                SchemaSpec setting5 = LabelSchema.SPEC;
                Intrinsics.checkNotNullParameter(it2, "it");

                return it2.length() >= 1 ? passed : failed;
            case 18:
                String it3 = (String) obj;
                SchemaSpec setting6 = KeySchema.SPEC;
                Intrinsics.checkNotNullParameter(it3, "it");

                return it3.length() >= 1 ? passed : failed;
            // Closed range from 0.0 to 1.0: both ends pass, 1.01 and -0.01 fail. Every kind
            // without its own case lands here and must be given a Double.
            default:
                double doubleValue = ((Double) obj).doubleValue();
                TypedValue<Integer> ratioDefault = RatioSchema.DEFAULT_VALUE;
                return (doubleValue < 0.0d || doubleValue > 1.0d) ? failed : passed;
        }
    }

    @Override
    public final void onInitializationCompleted() {
        int status = App.status;
    }

    /**
     * The same kind value is read by both isValid and accept. Values not listed in a method's
     * switch fall to that method's default branch instead of being rejected.
     */
    public ConfigValidator(int i) {
        this.kind = i;
    }
}
