// Build helper run by exec-maven-plugin (java single-file source launch, JDK 11+; no compile step).
// 1. Unpacks every AAR listed (in Maven's resolution order) in the files that
//    maven-dependency-plugin:build-classpath wrote (--main-aars, --test-aars) into target/aars/{main,test}/<name>/.
// 2. Extracts each AAR's classes.jar and libs/*.jar into target/classes (main) or
//    target/test-classes (test), so javac and surefire see the library classes.
// 3. aapt2 compile of the app's res and each AAR's res, then one aapt2 link: R.java for the
//    app package and for every main AAR's package (--extra-packages), and the resources APK
//    (resources.arsc + binary manifest + assets) that Robolectric's binary resource mode loads.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
    public static void main(String[] a) throws Exception {
        Map<String, String> o = new HashMap<>();
        // Arguments come in key/value pairs. A trailing key without a value is ignored, and a
        // repeated key keeps its last value.
        for (int i = 0; i + 1 < a.length; i += 2) o.put(a[i], a[i + 1]);
        Path target = Paths.get(req(o, "--target"));
        Path mainList = Paths.get(req(o, "--main-aars"));
        Path testList = Paths.get(req(o, "--test-aars"));
        Path manifest = Paths.get(req(o, "--manifest"));
        Path appRes = Paths.get(req(o, "--res"));
        Path appAssets = Paths.get(req(o, "--assets"));
        String aapt2 = o.getOrDefault("--aapt2", "aapt2");
        String framework = o.getOrDefault("--framework", "/usr/share/android-framework-res/framework-res.apk");
        Path classes = Paths.get(req(o, "--classes"));
        Path testClasses = Paths.get(req(o, "--test-classes"));
        Path genDir = Paths.get(req(o, "--gen"));
        Path resApk = Paths.get(req(o, "--res-apk"));

        List<Path> mainAars = unpackAll(readList(mainList), target.resolve("aars/main"), classes);
        // the test list holds every AAR: keep only the test-only ones (androidx.test:monitor, ...)
        List<Path> testOnly = new ArrayList<>(readList(testList));
        testOnly.removeAll(readList(mainList));
        unpackAll(testOnly, target.resolve("aars/test"), testClasses);

        // merged assets: app's own first, then AARs' (app wins on clashes)
        Path assets = target.resolve("merged-assets");
        // The directory is wiped first so assets of a dropped dependency do not linger. copyTree
        // never overwrites, so copy order decides which file wins.
        deleteTree(assets);
        Files.createDirectories(assets);
        copyTree(appAssets, assets);
        for (Path aar : mainAars) copyTree(aar.resolve("assets"), assets);

        // A sorted set drops duplicate packages and keeps the --extra-packages argument the same
        // from run to run.
        Set<String> pkgs = new TreeSet<>();
        for (Path aar : mainAars) {
            Path m = aar.resolve("AndroidManifest.xml");
            if (Files.exists(m)) pkgs.add(manifestPackage(m));
        }
        // The app's own R is already generated from --manifest, so its package is kept out of the
        // extra list.
        pkgs.remove(manifestPackage(manifest));

        deleteTree(genDir);
        Files.createDirectories(genDir);
        Files.createDirectories(resApk.getParent());
        // This must be set before the first run(), which appends every command to this file.
        log = target.resolve("aapt-commands.txt");
        Files.deleteIfExists(log);
        Path flat = target.resolve("aapt2");
        deleteTree(flat);
        Files.createDirectories(flat);

        // compile: one zip of .flat files per AAR and one for the app
        List<Path> overlays = new ArrayList<>();
        List<Path> reversed = new ArrayList<>(mainAars);
        // After reversing, dependencies come before their dependents, so a library's overlay can
        // override the resources of the libraries it uses.
        Collections.reverse(reversed); // Maven lists dependents before their dependencies
        for (Path aar : reversed) {
            Path res = aar.resolve("res");
            // An AAR whose res tree holds only empty folders is skipped, like one with no res at
            // all.
            if (!Files.isDirectory(res) || isEmptyDir(res)) continue;
            Path z = flat.resolve(aar.getFileName() + ".zip");
            run(List.of(aapt2, "compile", "--dir", res.toString(), "-o", z.toString()));
            overlays.add(z);
        }
        if (Files.isDirectory(appRes) && !isEmptyDir(appRes)) {
            Path appZip = flat.resolve("app.zip");
            run(List.of(aapt2, "compile", "--dir", appRes.toString(), "-o", appZip.toString()));
            overlays.add(appZip); // last overlay wins: the app overrides its libraries
        }

        // -I supplies the android: resources. --auto-add-overlay lets an overlay add new
        // resources, not only replace existing ones.
        List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "-o", resApk.toString(),
                "-I", framework, "--manifest", manifest.toString(),
                "--java", genDir.toString(), "--auto-add-overlay", "--no-version-vectors",
                "-A", assets.toString()));
        // The flag is left out entirely when no library package remains.
        if (!pkgs.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", pkgs));
        }
        for (Path z : overlays) {
            cmd.add("-R");
            cmd.add(z.toString());
        }
        System.out.println("[AndroidPrep] " + mainAars.size() + " main AARs, R packages: " + pkgs);
        run(cmd);
    }

    static Path log;

    static void run(List<String> cmd) throws IOException, InterruptedException {
        // The command is logged before it starts, so a failing command is already in the log.
        Files.writeString(log, String.join(" ", cmd) + "\n",
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // A non-zero exit stops the build. The message repeats the full command.
        if (rc != 0) throw new IllegalStateException("exit code " + rc + ": " + String.join(" ", cmd));
    }

    static boolean isEmptyDir(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            // Only regular files count, at any depth below d.
            return s.noneMatch(Files::isRegularFile);
        }
    }

    /** build-classpath output: paths separated by the path separator (file may be absent or empty). */
    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        List<Path> out = new ArrayList<>();
        // The separator is quoted so it is matched literally. For example "a.aar:b.aar" on a ':'
        // platform gives [a.aar, b.aar], and the blank piece from "::" is skipped.
        for (String x : s.split(java.util.regex.Pattern.quote(File.pathSeparator))) if (!x.isBlank()) out.add(Paths.get(x.trim()));
        return out;
    }

    static String req(Map<String, String> o, String k) {
        String v = o.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k);
        return v;
    }

    /**
     * A regex, not an XML parser: the first double-quoted package attribute inside the opening
     * manifest tag. DOTALL lets that tag span lines, and a single-quoted value does not match.
     */
    static final Pattern PKG = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    static String manifestPackage(Path m) throws IOException {
        Matcher mt = PKG.matcher(Files.readString(m));
        if (!mt.find()) throw new IllegalStateException("no package attribute in " + m);
        return mt.group(1);
    }

    /** Unpacks each AAR into dest/<file name without .aar>, its jars into classesOut; returns the dirs in list order. */
    static List<Path> unpackAll(List<Path> aarFiles, Path dest, Path classesOut) throws IOException {
        // dest is cleared on every call. classesOut is not, so the library classes land on top of
        // whatever is already there.
        deleteTree(dest);
        Files.createDirectories(dest);
        Files.createDirectories(classesOut);
        List<Path> out = new ArrayList<>();
        for (Path aar : aarFiles) {
            // Only a trailing ".aar" is removed, so "x.aar" becomes the folder "x".
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = dest.resolve(name);
            unzip(aar, dir);
            Path cj = dir.resolve("classes.jar");
            if (Files.exists(cj)) unzip(cj, classesOut);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    // Sorted so the jars unpack in the same order every run. A class present in
                    // two jars ends up as the later one's copy.
                    for (Path j : s.filter(f -> f.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) unzip(j, classesOut);
                }
            }
            out.add(dir);
        }
        return out;
    }

    static void unzip(Path zip, Path dest) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Every jar carries this file, and they would overwrite each other in the shared
                // classes folder.
                if (e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path f = root.resolve(e.getName()).normalize();
                // An entry such as "../x" normalizes outside root and stops the build instead of
                // being written.
                if (!f.startsWith(root)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) {
                    Files.createDirectories(f);
                } else {
                    // Parents are created here too, because a zip need not list its directory
                    // entries.
                    Files.createDirectories(f.getParent());
                    Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
                    if (e.getName().endsWith(".class")) lowerClassVersion(f);
                }
            }
        }
    }

    // The served flexible-adapter 5.1.0 AARs carry Java 21 class files (major 65) that use nothing newer
    // than Java 11 (nest attributes); the build runs on JDK 17 (major 61), so such files are marked 61.
    static void lowerClassVersion(Path f) throws IOException {
        byte[] b = Files.readAllBytes(f);
        // Bytes 6–7 hold the big-endian major version. Only majors from 62 to 255 with a zero high
        // byte are changed, so 65 becomes 61 and 61 or lower is left as is. The length check skips
        // truncated files.
        if (b.length > 8 && (b[6] & 0xff) == 0 && (b[7] & 0xff) > 61) {
            b[7] = 61;
            Files.write(f, b);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                // Existing targets are kept, so the first tree copied into `to` wins every clash.
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else if (!Files.exists(t)) Files.copy(f, t);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts "a/b" before "a", so children are deleted before their folder.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
