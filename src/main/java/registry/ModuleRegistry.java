package registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import reporting.ReportModule;

/** The report modules of the app; a module registers by adding itself to getModules(). */
public final class ModuleRegistry {
    private static final ModuleRegistry INSTANCE = new ModuleRegistry();

    private final List<ReportModule> modules = new CopyOnWriteArrayList<>();

    public static ModuleRegistry getInstance() {
        return INSTANCE;
    }

    public List<ReportModule> getModules() {
        return modules;
    }
}
