// Build step run by the pom (antrun, generate-sources) as: java build/Prepare.java <basedir> <build dir>
// Needs only the JDK. It puts the AARs that maven-dependency-plugin copied to <build dir>/aar/<scope>/ on the
// class path (classes.jar and libs/*.jar unpacked into classes/, test-only AARs into test-classes/), rewrites
// each AAR's res/ so that Debian's aapt 1 takes it, runs aapt once for resources.ap_ and the symbols, writes
// R.java for the app (every resource) and for each library (only the names in its R.txt), and writes
// Robolectric's test_config.properties. Each part is skipped when its inputs did not change.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Every step writes under target and reruns only when its stamp no longer matches; main sets base,
 * target and selfHash first, and every later method reads them.
 */
public class Prepare {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final int MAX_API = 29; // framework-res.apk here is API 29
    static Path base, target;
    static String selfHash;

    public static void main(String[] a) throws Exception {
        long t0 = System.currentTimeMillis();
        base = Paths.get(a[0]).toAbsolutePath();
        target = Paths.get(a[1]).toAbsolutePath();
        // This script's own SHA-256 begins every stamp (classes, each AAR's resources, aapt), so
        // any edit to this file makes all stamps miss and every step run again.
        selfHash = hash(Files.readAllBytes(base.resolve("build/Prepare.java")));
        List<Path> main = aars("compile", "runtime"), test = aars("test");
        extract(main, target.resolve("classes"));
        extract(test, target.resolve("test-classes"));
        // libRes runs for each AAR in parallel, and each call writes only its own aar-res/<name>
        // dir; collect keeps the AAR order, and AARs without resources come back null and are
        // dropped.
        List<String[]> libs = concat(main, test).parallelStream().map(Prepare::libRes) // {package, res dir, R.txt}
                .filter(Objects::nonNull).collect(Collectors.toList());
        // Each stubs subdirectory with a res dir becomes a library whose R.txt slot is null, which
        // writeR reads as "every symbol"; a missing stubs dir throws NoSuchFileException and is
        // skipped.
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(base.resolve("stubs"), Files::isDirectory)) {
            List<String[]> stubs = new ArrayList<>();
            for (Path s : ds) if (Files.isDirectory(s.resolve("res"))) stubs.add(new String[]{stubPackage(s), s.resolve("res").toString(), null});
            // Sorted by res path and put ahead of the AARs, so the stubs' -S options come first
            // among the libraries.
            stubs.sort(Comparator.comparing(x -> x[1]));
            libs.addAll(0, stubs);
        } catch (NoSuchFileException e) { /* no stubs */ }
        aapt(libs);
        // Must run after extract: when the test AAR set changes, extract deletes all of
        // test-classes, which would remove this properties file.
        testConfig();
        System.out.printf("Prepare: %d main + %d test AARs, %d with resources, %.1f s%n",
                main.size(), test.size(), libs.size(), (System.currentTimeMillis() - t0) / 1000.0);
    }

    static <T> List<T> concat(List<T> x, List<T> y) { List<T> r = new ArrayList<>(x); r.addAll(y); return r; }

    /**
     * Collects the *.aar files lying directly in target/aar/<scope>, skipping scopes with no dir;
     * sorting keeps the stamp signatures built from this list independent of listing order.
     */
    static List<Path> aars(String... scopes) throws IOException {
        List<Path> r = new ArrayList<>();
        for (String s : scopes) {
            Path d = target.resolve("aar").resolve(s);
            if (Files.isDirectory(d)) try (Stream<Path> st = Files.list(d)) {
                st.filter(p -> p.toString().endsWith(".aar")).forEach(r::add);
            }
        }
        Collections.sort(r);
        return r;
    }

    // ---- classes ----
    static void extract(List<Path> aars, Path out) throws Exception {
        // The signature is the script hash plus one "name size" line per AAR, e.g.
        // "<hash>\na-1.0.aar 5120\nb-2.0.aar 880"; adding, removing, renaming or resizing an AAR
        // changes it.
        StringBuilder sig = new StringBuilder(selfHash);
        for (Path p : aars) sig.append('\n').append(p.getFileName()).append(' ').append(Files.size(p));
        Path stamp = out.resolve("META-INF/aars.stamp");
        if (Files.exists(stamp) && Files.readString(stamp).equals(sig.toString())) return;
        deleteTree(out); // the AAR set changed: start over so that no stale class stays
        Files.createDirectories(stamp.getParent());
        // Shared by all parallel workers, so exactly one AAR claims each entry path and no two
        // threads write the same file; IOExceptions inside the lambda are rethrown unchecked with
        // the AAR's path.
        Set<String> written = ConcurrentHashMap.newKeySet();
        aars.parallelStream().forEach(aar -> {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))
                        try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) { unjar(jar, out, name, written); }
                }
            } catch (IOException ex) { throw new UncheckedIOException(aar.toString(), ex); }
        });
        // Written only after every AAR unpacked without error, so a failed run leaves no stamp and
        // the next run starts over.
        Files.writeString(stamp, sig);
    }

    static void unjar(ZipInputStream jar, Path out, String owner, Set<String> written) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Directory entries are covered by createDirectories below, and the jar manifests and
            // module-info.class files are kept off the merged class path.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
            // every library has its own META-INF/<name>.kotlin_module: keep all of them apart
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) n = "META-INF/" + owner + "_" + n.substring(9);
            // Kotlin module files are renamed before the claim: owner foo-1.0 turns
            // META-INF/foo.kotlin_module into META-INF/foo-1.0_foo.kotlin_module, with
            // substring(9) dropping "META-INF/".
            if (!written.add(n)) continue; // first one wins
            Path f = out.resolve(n);
            Files.createDirectories(f.getParent());
            Files.copy(jar, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- library resources, rewritten for aapt 1 ----
    static final Pattern PKG = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    /** Unpacks and rewrites one AAR's res/ into <build>/aar-res/<name>/res, and its R.txt;
     *  returns {package, res dir or null, R.txt}, or null when its R.txt names no resource. */
    static String[] libRes(Path aar) {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = target.resolve("aar-res").resolve(name), stamp = dir.resolve("package.txt");
        try {
            if (Files.exists(stamp)) {
                String[] s = Files.readString(stamp).split("\n");
                // A stamp holding the current hash is reused without opening the AAR: one line
                // means no resources (null), and a second line gives the package, from which found
                // rebuilds the triple.
                if (s[0].equals(selfHash)) return s.length > 1 ? found(s[1], dir) : null;
            }
            deleteTree(dir);
            Files.createDirectories(dir);
            String pkg = null;
            Map<String, byte[]> res = new TreeMap<>();
            byte[] rtxt = null;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("AndroidManifest.xml")) {
                        Matcher m = PKG.matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        rtxt = z.getInputStream(e).readAllBytes();
                    } else if (n.startsWith("res/") && !e.isDirectory() && n.split("/").length == 3 && keepDir(n.split("/")[1])) {
                        res.put(n, z.getInputStream(e).readAllBytes());
                    }
                }
            }
            // The stamp gets the hash alone, so later runs return null for this AAR at once; an
            // empty R.txt also counts as no resources.
            if (pkg == null || rtxt == null || rtxt.length == 0) { Files.writeString(stamp, selfHash); return null; } // no resources
            Files.write(dir.resolve("R.txt"), rtxt);
            // 3. <macro> (material 1.12): collect, drop, and inline each @macro/name
            Map<String, String> macros = new HashMap<>();
            // Macros are gathered from all values files before any file is rewritten, so a layout
            // can use a macro from a values file; on a duplicate name, the file later in path
            // order wins.
            for (Map.Entry<String, byte[]> e : res.entrySet()) {
                if (!isValues(e.getKey())) continue;
                String s = new String(e.getValue(), StandardCharsets.UTF_8);
                Matcher m = MACRO.matcher(s);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
            for (Map.Entry<String, byte[]> e : res.entrySet()) {
                Path f = dir.resolve(e.getKey());
                Files.createDirectories(f.getParent());
                String n = e.getKey();
                if (n.endsWith(".xml")) Files.writeString(f, rewrite(new String(e.getValue(), StandardCharsets.UTF_8), isValues(n), macros));
                else Files.write(f, e.getValue());
            }
            // Written last: deleteTree removed the old stamp, so a run that fails midway leaves
            // none and this AAR is unpacked again.
            Files.writeString(stamp, selfHash + "\n" + pkg);
            return found(pkg, dir);
        } catch (IOException ex) { throw new UncheckedIOException(aar.toString(), ex); }
    }

    /**
     * The res slot is null when no file survived keepDir, so aapt gets no -S for this library,
     * while its R.txt still decides which names its R gets.
     */
    static String[] found(String pkg, Path dir) {
        Path res = dir.resolve("res"), rtxt = dir.resolve("R.txt");
        return new String[]{pkg, Files.isDirectory(res) ? res.toString() : null, rtxt.toString()};
    }

    static boolean isValues(String entry) { String d = entry.split("/")[1]; return d.equals("values") || d.startsWith("values-"); }

    static final Pattern API = Pattern.compile("v(\\d+)"), LANG = Pattern.compile("[a-z]{2,3}|b\\+.*"),
            MCC = Pattern.compile("mcc\\d+|mnc\\d+");

    /** 1. drops dirs for APIs above the framework's; 8. drops translations. */
    static boolean keepDir(String d) {
        // Worked cases: values-night-v31 is dropped for v31; values-mcc310-mnc004-es skips both
        // network parts and is dropped for es; values-car, values-night and drawable-hdpi are
        // kept.
        String[] q = d.split("-");
        for (int i = 1; i < q.length; i++) {
            Matcher m = API.matcher(q[i]);
            if (m.matches() && Integer.parseInt(m.group(1)) > MAX_API) return false;
        }
        int i = 1;
        while (i < q.length && MCC.matcher(q[i]).matches()) i++;
        // Only the first qualifier after any mcc/mnc parts is tested as a language, since Android
        // places the locale there; car is excepted because it is a UI mode.
        return !(i < q.length && LANG.matcher(q[i]).matches() && !q[i].equals("car"));
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL),
            MACRO_REF = Pattern.compile("@macro/([\\w.]+)"),
            STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL),
            ATTR = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", Pattern.DOTALL),
            ATTR_TAG = Pattern.compile("<attr\\b[^>]*>"),
            FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-\\d.]+%p?)\\s*</dimen>");

    /**
     * Worked values-file example: <dimen name="gap">50%p</dimen> becomes <item type="dimen"
     * format="fraction" name="gap">50%p</item>; the lStar and macro steps apply to every XML file.
     */
    static String rewrite(String s, boolean values, Map<String, String> macros) {
        // 2. android:lStar (API 31) as attr, style item and attribute
        s = s.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "")
             .replaceAll("<item\\s+name=\"android:lStar\"\\s*>[^<]*</item>", "")
             .replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        if (s.contains("@macro/") || s.contains("<macro")) {
            s = MACRO.matcher(s).replaceAll("");
            // Up to ten passes resolve macros whose values name other macros; an unknown name is
            // put back unchanged, and quoteReplacement keeps $ and \ in a value literal.
            for (int depth = 0; depth < 10 && s.contains("@macro/"); depth++)
                s = MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        }
        // Non-values files only get quoted @id/ references turned into @+id/, which declares the
        // id on use, and return here.
        if (!values) return s.replace("\"@id/", "\"@+id/"); // 7.
        // 4. <id name=…/> → <item type="id" name=…/>
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
             .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // 5. duplicate <attr> inside one declare-styleable; format= on android: attrs
        if (s.contains("<declare-styleable")) s = STYLEABLE.matcher(s).replaceAll(m -> {
            // A new set for each declare-styleable: the first <attr> of each name stays, and later
            // ones in the same styleable are removed, so attrs a, b, a leave a, b.
            Set<String> seen = new HashSet<>();
            String body = ATTR.matcher(m.group(2)).replaceAll(a -> seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            return Matcher.quoteReplacement(m.group(1) + body + m.group(3));
        });
        // Every <attr> start tag in the file whose name starts with android: loses its format,
        // inside a styleable or not: <attr name="android:textColor" format="color"/> becomes <attr
        // name="android:textColor"/>.
        s = ATTR_TAG.matcher(s).replaceAll(m -> Matcher.quoteReplacement(m.group().contains("name=\"android:")
                ? m.group().replaceAll("\\s+format=\"[^\"]*\"", "") : m.group()));
        // 6. percentage dimens are fractions
        return FRACTION.matcher(s).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
    }

    /** A stub's package: its AndroidManifest.xml, else the folder of its first source file under java/. */
    static String stubPackage(Path stub) throws IOException {
        Path mf = stub.resolve("AndroidManifest.xml");
        if (Files.exists(mf)) { Matcher m = PKG.matcher(Files.readString(mf)); if (m.find()) return m.group(1); }
        try (Stream<Path> st = Files.walk(stub.resolve("java"))) {
            // The first .java or .kt file in sorted path order decides: java/a/b/C.kt gives a.b;
            // with no such file, orElseThrow fails the build.
            Path src = st.filter(p -> p.toString().matches(".*\\.(java|kt)")).sorted().findFirst().orElseThrow();
            return stub.resolve("java").relativize(src.getParent()).toString().replace(File.separatorChar, '.');
        }
    }

    // ---- aapt and R ----
    static final String APP = "com.alsalio.budgetbuddy";

    static void aapt(List<String[]> libs) throws Exception {
        Path gen = target.resolve("generated-sources/r"), ap = target.resolve("resources.ap_"), sym = target.resolve("aapt"),
             manifest = base.resolve("src/main/AndroidManifest.xml"), appRes = base.resolve("src/main/res"),
             assets = base.resolve("src/main/assets");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (String[] l : libs) if (l[1] != null) cmd.addAll(List.of("-S", l[1]));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // aapt writes its R.txt into the aapt dir, and writeR reads only that file from there; the
        // app's resource package goes to resources.ap_.
        cmd.addAll(List.of("-J", sym.toString(), "--output-text-symbols", sym.toString(), "-F", ap.toString()));
        // inputs: the command, the libraries, and every file of the app's own res, assets, manifest and stubs
        StringBuilder sig = new StringBuilder(selfHash).append(cmd);
        for (String[] l : libs) sig.append('\n').append(String.join(" ", Arrays.asList(l)));
        for (Path p : List.of(manifest, appRes, assets, base.resolve("stubs")))
            if (Files.exists(p)) try (Stream<Path> st = Files.walk(p)) {
                // Each file and dir under the manifest, res, assets and stubs adds its path,
                // length and modification time, so touching any of them reruns aapt.
                st.sorted().forEach(f -> sig.append('\n').append(f).append(' ').append(f.toFile().length()).append(' ').append(f.toFile().lastModified()));
            }
        String h = hash(sig.toString().getBytes(StandardCharsets.UTF_8));
        Path stamp = target.resolve("aapt.stamp");
        // Needs both the stamp and resources.ap_: deleting resources.ap_ forces a rerun even when
        // the stamp matches.
        if (Files.exists(ap) && Files.exists(stamp) && Files.readString(stamp).equals(h)) return;
        // Removed before aapt runs, so if aapt or writeR fails, the next build retries; gen and
        // sym are cleared so no R.java of a package that is no longer linked stays.
        Files.deleteIfExists(stamp);
        deleteTree(gen);
        deleteTree(sym);
        Files.createDirectories(sym);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed (exit " + p.exitValue() + ")");
        writeR(gen, sym.resolve("R.txt"), libs);
        Files.writeString(stamp, h);
    }

    /** R.java for the app and stubs with every symbol, for each library with the names of its own R.txt. */
    static void writeR(Path gen, Path symbols, List<String[]> libs) throws IOException {
        // "int[] styleable Foo { 0x7f010001, 0x7f010002 }" / "int styleable Foo_bar 1" -> "styleable Foo" -> line
        Map<String, String> all = new LinkedHashMap<>();
        // Each line splits into at most four fields (type, class, name, value), e.g. "int attr
        // colorPrimary 0x7f010000" under key "attr colorPrimary"; int[] values keep their braces
        // and spaces in the fourth field.
        for (String l : Files.readAllLines(symbols)) { String[] f = l.split(" ", 4); if (f.length == 4) all.put(f[1] + " " + f[2], l); }
        // androidx.core reads R.styleable.*_android_lStar, gone with android:lStar: point each at *_lStar
        for (String k : new ArrayList<>(all.keySet()))
            if (k.startsWith("styleable ") && k.endsWith("_lStar") && !k.endsWith("_android_lStar")) {
                // For example, styleable Foo_lStar adds Foo_android_lStar as an int with the same
                // index; putIfAbsent leaves an existing one alone.
                String alias = k.replaceFirst("_lStar$", "_android_lStar");
                all.putIfAbsent(alias, "int " + alias + " " + all.get(k).split(" ", 4)[3]);
            }
        Map<String, Set<String>> pkgs = new TreeMap<>(); // package -> keys, null = all (the app and stubs have no R.txt)
        pkgs.put(APP, null);
        for (String[] l : libs) {
            if (l[2] == null) { pkgs.put(l[0], null); continue; }
            if (pkgs.containsKey(l[0]) && pkgs.get(l[0]) == null) continue;
            Set<String> keys = pkgs.computeIfAbsent(l[0], k -> new TreeSet<>());
            for (String line : Files.readAllLines(Paths.get(l[2]))) { String[] f = line.split(" ", 4); if (f.length == 4) keys.add(f[1] + " " + f[2]); }
        }
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : pkgs.entrySet()) {
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String k : e.getValue() == null ? all.keySet() : e.getValue()) {
                String line = all.get(k);
                // A name from a library's R.txt that aapt did not produce is recorded and left out
                // instead of failing the build.
                if (line == null) { missing.add(e.getKey() + ".R." + k.replace(' ', '.')); continue; }
                String[] f = line.split(" ", 4);
                // Each symbol becomes one constant in the nested class named by its second field,
                // e.g. "public static final int colorPrimary = 0x7f010000;" inside class attr.
                classes.computeIfAbsent(f[1], c -> new StringBuilder()).append("        public static final ").append(f[0])
                        .append(' ').append(f[2]).append(" = ").append(f[3]).append(";\n");
            }
            StringBuilder src = new StringBuilder("/* Generated by build/Prepare.java from aapt's symbols. */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n");
            classes.forEach((c, body) -> src.append("    public static final class ").append(c).append(" {\n").append(body).append("    }\n"));
            Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, src.append("}\n"));
        }
        if (!missing.isEmpty()) System.out.println("Prepare: " + missing.size() + " names of the libraries' R.txt are not linked"
                + " (only in dropped -v30+ dirs, or of older versions) and left out of their R, e.g. " + missing.get(0));
    }

    // ---- Robolectric ----
    static void testConfig() throws IOException {
        // Robolectric reads this file from the test class path to find the manifest, the assets,
        // aapt's resources.ap_ and the package of the R it uses; it is rewritten on every run.
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_merged_assets=" + base.resolve("src/main/assets")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=com.alsalio.budgetbuddy\n");
    }

    // ---- helpers ----
    static String hash(byte[] b) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(b));
    }

    /**
     * A missing dir is a no-op; reverse path order deletes each entry before its parent dir, so
     * every dir is already empty when it is deleted.
     */
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> st = Files.walk(d)) {
            for (Path p : st.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
