/*
 * Builder for the Settings protobuf-lite message. Each setter or adder changes the builder's
 * instance through a static Settings method and returns the builder for chaining, while getters
 * read the current instance. Both constructors start from the Settings default instance.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SettingsBuilder extends GeneratedMessageLite.Builder<Settings, SettingsBuilder> implements MessageLiteOrBuilder {
    public SettingsBuilder() {
        super(Settings.getDefaultInstance());
    }

    public final SettingsBuilder clearFlags() {
        // After a build the instance may be shared with the built message, so it is copied before
        // any change and isBuilt is reset. Later setters then skip the copy until the next build.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        // Clears the flags on the instance; the copy step above leaves an already built message
        // unchanged.
        Settings.clearFlags((Settings) instance);
        return this;
    }

    public final SettingsBuilder setOption(SettingsOption value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Settings.setOption((Settings) instance, value);
        return this;
    }

    public final SettingsBuilder setRule(SettingsRule value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Settings.setRule((Settings) instance, value);
        return this;
    }

    public final SettingsBuilder addAllStrings(Iterable<String> strings) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Settings.addAllStrings((Settings) instance, strings);
        return this;
    }

    public final SettingsBuilder addAllNames(Iterable<String> values) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Settings.addAllNames((Settings) instance, values);
        return this;
    }

    public final SettingsBuilder setKind(SettingsKind kind) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Settings.setKind((Settings) instance, kind);
        return this;
    }

    /**
     * Reads straight from the instance with no copy, so it shows every change made so far.
     */
    public final String getIdentifier() {
        return ((Settings) instance).getIdentifier();
    }

    public final SettingsBuilder setNameValue(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Settings.setNameValue((Settings) instance, value);
        return this;
    }

    public final SettingsBuilder setTitle(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Settings.setTitle((Settings) instance, value);
        return this;
    }

    public final SettingsBuilder setSource(SettingsSource value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Settings.setSource((Settings) instance, value);
        return this;
    }

    /**
     * Returns a read-only view of the current items, so callers must use addItem to change them.
     */
    public final List<ConsentConfig> getItems() {
        return Collections.unmodifiableList(((Settings) instance).getItemList());
    }

    public final SettingsBuilder addItem(ConsentConfig item) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Settings.addItem((Settings) instance, item);
        return this;
    }

    public final String getDescription() {
        return ((Settings) instance).getDescription();
    }

    public final SettingsBuilder setLabel(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Settings.setLabel((Settings) instance, value);
        return this;
    }

    /**
     * Starts from the same default instance as the no-argument constructor.
     */
    public SettingsBuilder(BuilderMarker marker) {
        super(Settings.getDefaultInstance());
    }
}
