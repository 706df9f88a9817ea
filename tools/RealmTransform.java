// Build step run by Maven (process-classes): Realm's bytecode transform on the compiled classes, the
// steps Realm's Gradle plugin takes, done by Realm's own BytecodeModifier. Each RealmObject model gets
// its realmGet$/realmSet$ accessors, its generated proxy interface and the object-context call in its
// constructors; every class that names a model reads and writes the model fields through the accessors.
// Arguments: the classes folder, the class path. A class already transformed is left as it is.
import io.realm.transformer.BytecodeModifier;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtField;

public class RealmTransform {
    /**
     * The pool starts from the system class path (ClassPool(true)) and adds every entry of
     * args[1], split on the platform path separator, so that model superclasses and the types the
     * models refer to can be resolved when classes are loaded and rewritten.
     */
    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args[0]);
        ClassPool pool = new ClassPool(true);
        for (String entry : args[1].split(File.pathSeparator)) {
            pool.appendClassPath(entry);
        }
        // Each class file's bytes are kept as an ISO-8859-1 string, which maps every byte to one
        // char. A plain substring search can then find constant-pool names such as
        // io/realm/RealmObject, and the exact bytes come back for the comparison before writing.
        // LinkedHashMap keeps the order of the walk.
        Map<String, String> classes = new LinkedHashMap<>();
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                // The path relative to the folder becomes the binary name, e.g.
                // com/x/Foo$Bar.class gives com.x.Foo$Bar.
                String name = dir.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                classes.put(name, new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1));
            }
        }
        List<CtClass> models = new ArrayList<>();
        for (Map.Entry<String, String> file : classes.entrySet()) {
            // The text search is only a cheap filter. A class counts as a model only when its
            // direct superclass is RealmObject, so a subclass of another model is not taken, and
            // classes in io.realm itself are skipped.
            if (file.getValue().contains("io/realm/RealmObject")) {
                CtClass c = pool.get(file.getKey());
                if (c.getClassFile2().getSuperclass().equals("io.realm.RealmObject") && !c.getPackageName().equals("io.realm")) {
                    models.add(c);
                }
            }
        }
        List<CtField> fields = new ArrayList<>();
        for (CtClass model : models) {
            fields.addAll(Arrays.stream(model.getDeclaredFields()).filter(BytecodeModifier.Companion::isModelField).collect(Collectors.toList()));
            // A model that already has a realmGet$ method counts as transformed and is not given
            // accessors again. Its fields still join the list, so the other classes are still
            // rewritten to use its accessors.
            if (Arrays.stream(model.getDeclaredMethods()).noneMatch(m -> m.getName().startsWith("realmGet$"))) {
                BytecodeModifier.Companion.addRealmAccessors(model);
                BytecodeModifier.Companion.addRealmProxyInterface(model, pool);
                BytecodeModifier.Companion.callInjectObjectContextFromConstructors(model);
            }
        }
        int changed = 0;
        for (Map.Entry<String, String> file : classes.entrySet()) {
            // Only classes whose bytes name a model's internal form (slashes for dots) are loaded
            // and rewritten. The models themselves pass this test, since they name their own
            // class, so their added accessors are written out here too.
            if (models.stream().noneMatch(m -> file.getValue().contains(m.getName().replace('.', '/')))) {
                continue;
            }
            CtClass c = pool.get(file.getKey());
            BytecodeModifier.Companion.useRealmAccessors(pool, c, fields);
            byte[] bytes = c.toBytecode();
            // A file is rewritten only when the new bytes differ, so classes with nothing to
            // change keep their files and are not counted.
            if (!Arrays.equals(bytes, file.getValue().getBytes(StandardCharsets.ISO_8859_1))) {
                Files.write(dir.resolve(file.getKey().replace('.', File.separatorChar) + ".class"), bytes);
                changed++;
            }
        }
        System.out.println("Realm transform: " + models.size() + " models, " + changed + " classes changed");
    }
}
