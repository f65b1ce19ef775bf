/*
 * Extends Robolectric's runner with a class-loader configuration that also loads into the sandbox
 * those kotlin.* classes whose class files sit in the project's own target/classes output. All
 * other decisions are left to the default configuration. AppConfig copies every setting of that
 * default through reflection, overrides shouldAcquire, and changes equals and hashCode so that the
 * sandbox built for it is kept apart from plain ones.
 */
package testsupport;

import java.lang.reflect.Field;
import java.net.URL;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads kotlin.* classes in its sandbox, but the app keeps some of its own classes
 * there (R8 merged them into kotlin.reflect.full / kotlin.jvm.internal). Those are loaded in the
 * sandbox like the rest of the app, so their Context is the sandbox's.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Wrapping the default per-method configuration keeps every setting it computed and only
        // adds the kotlin rule.
        return new AppConfig(super.createClassLoaderConfig(method));
    }

    static final class AppConfig extends InstrumentationConfiguration {

        @SuppressWarnings("unchecked")
        AppConfig(InstrumentationConfiguration base) {
            // The base configuration's fields are private, so each one is read reflectively and
            // passed in constructor order; the casts assume each field has the type the
            // constructor expects.
            super((java.util.Map<String, String>) field(base, "classNameTranslations"),
                    (java.util.Collection) field(base, "interceptedMethods"),
                    (java.util.Collection<String>) field(base, "instrumentedPackages"),
                    (java.util.Collection<String>) field(base, "instrumentedClasses"),
                    (java.util.Collection<String>) field(base, "classesToNotAcquire"),
                    (java.util.Collection<String>) field(base, "packagesToNotAcquire"),
                    (java.util.Collection<String>) field(base, "classesToNotInstrument"),
                    (java.util.Collection<String>) field(base, "packagesToNotInstrument"),
                    (String) field(base, "classesToNotInstrumentRegex"));
        }

        @Override
        public boolean shouldAcquire(String name) {
            if (name.startsWith("kotlin.")) {
                // A name such as kotlin.jvm.internal.Foo becomes kotlin/jvm/internal/Foo.class and
                // is looked up on the test class loader; only a hit under /target/classes/ is
                // acquired, and any other result, a miss included, takes the default answer.
                URL url = AppRunner.class.getClassLoader().getResource(name.replace('.', '/') + ".class");
                if (url != null && url.getPath().contains("/target/classes/")) return true;
            }
            return super.shouldAcquire(name);
        }

        // Robolectric reuses a sandbox for an equal configuration: this one must not match the plain one.
        @Override
        public boolean equals(Object o) {
            return o instanceof AppConfig && super.equals(o);
        }

        @Override
        public int hashCode() {
            // The offset makes this hash differ from the plain configuration's hash for the same
            // settings, while equal AppConfigs still hash alike.
            return super.hashCode() * 31 + 1;
        }

        private static Object field(InstrumentationConfiguration base, String name) {
            try {
                Field f = InstrumentationConfiguration.class.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(base);
            } catch (ReflectiveOperationException e) {
                // Any reflective failure, such as a field name that InstrumentationConfiguration
                // doesn't declare, stops the runner with IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
    }
}
