// Resolves Android library (AAR) dependencies in pure Maven and flattens them
// into this module's output so that downstream modules see them on their class path.
//
// Why: Maven puts no AAR on a class path, and AndroidX POMs declare their AAR
// dependencies without <type>aar</type>, so plain Maven resolution asks for
// .jar files that do not exist. Here we let Maven's resolver collect the graph
// (only POMs are needed for that), pick the highest version of every G:A like
// Gradle does, read each POM's <packaging>, and then download .aar or .jar.
//
// Bindings (from gmavenplus): project, session, log; properties: mainDeps, testDeps, pins,
// excludes (G:A patterns with * that are resolved but not merged).

import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.Artifact
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.graph.DependencyNode
import org.eclipse.aether.collection.DependencyGraphTransformer
import org.eclipse.aether.collection.DependencyGraphTransformationContext
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.util.version.GenericVersionScheme
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.eclipse.aether.util.graph.transformer.ChainedDependencyGraphTransformer
import org.eclipse.aether.util.graph.transformer.ConflictResolver
import org.eclipse.aether.util.graph.transformer.JavaDependencyContextRefiner
import org.eclipse.aether.util.graph.transformer.JavaScopeDeriver
import org.eclipse.aether.util.graph.transformer.JavaScopeSelector
import org.eclipse.aether.util.graph.transformer.SimpleOptionalitySelector

import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * AndroidX POMs name the same library sometimes with <type>aar</type> and sometimes
 * without (= jar). The resolver keys conflicts by G:A:extension, so both would survive.
 * Normalise every node to extension jar before conflict resolution; the real
 * packaging is read from each POM afterwards.
 */
class NormalizeExtension implements DependencyGraphTransformer {
    @Override
    DependencyNode transformGraph(DependencyNode node, DependencyGraphTransformationContext context) {
        visit(node, Collections.newSetFromMap(new IdentityHashMap<DependencyNode, Boolean>()))
        return node
    }

    private void visit(DependencyNode n, Set<DependencyNode> seen) {
        if (!seen.add(n)) return
        def a = n.getArtifact()
        if (a != null && a.getExtension() != 'jar' && a.getExtension() != 'pom') {
            n.setArtifact(new DefaultArtifact(a.getGroupId(), a.getArtifactId(), a.getClassifier(), 'jar',
                    a.getVersion(), a.getProperties(), (File) null))
        }
        for (DependencyNode c : n.getChildren()) visit(c, seen)
    }
}

/** Gradle-like conflict resolution: the highest version of a G:A wins. */
class HighestVersionSelector extends ConflictResolver.VersionSelector {
    @Override
    void selectVersion(ConflictResolver.ConflictContext context) {
        ConflictResolver.ConflictItem winner = null
        for (ConflictResolver.ConflictItem item : context.getItems()) {
            if (winner == null) { winner = item; continue }
            int c = item.getNode().getVersion().compareTo(winner.getNode().getVersion())
            if (c > 0 || (c == 0 && item.getDepth() < winner.getDepth())) winner = item
        }
        context.setWinner(winner)
    }
}

List<String> words(Object s) {
    (s ?: '').toString().split(/[\s,]+/).findAll { it && !it.startsWith('#') } as List<String>
}

def mainRoots = words(binding.hasVariable('mainDeps') ? mainDeps : '')
def testRoots = words(binding.hasVariable('testDeps') ? testDeps : '')
// G:A:V versions held from the first round (a library's exact range on an older, unserved version)
def firstPins = words(binding.hasVariable('pins') ? pins : '').collectEntries { def p = it.split(':'); ["${p[0]}:${p[1]}".toString(), p[2]] }
def excludePatterns = words(binding.hasVariable('excludes') ? excludes : '')
def target = new File(project.build.directory)
def classesOut = new File(project.build.outputDirectory)
def testClassesOut = new File(project.build.testOutputDirectory)
def aarRoot = new File(target, 'aars')
def mainTsv = new File(target, 'android-libs.tsv')
def testTsv = new File(target, 'android-test-libs.tsv')
def stamp = new File(target, 'android-deps.stamp')

// ---- up-to-date check -------------------------------------------------------
def scriptFile = new File(project.basedir, 'resolve-aars.groovy')
def md = MessageDigest.getInstance('SHA-256')
md.update((mainRoots.join('\n') + '|' + testRoots.join('\n') + '|' + excludePatterns.join('\n')).bytes)
if (scriptFile.exists()) md.update(scriptFile.bytes)
def digest = md.digest().encodeHex().toString()
if (stamp.exists() && stamp.text.trim() == digest && mainTsv.exists() && new File(classesOut, 'META-INF').exists()) {
    log.info("android-deps: up to date (${mainTsv})")
    return
}

RepositorySystem system = session.container.lookup(RepositorySystem)
def rs = new DefaultRepositorySystemSession(session.repositorySession)
rs.setDependencyGraphTransformer(new ChainedDependencyGraphTransformer(
        new NormalizeExtension(),
        new ConflictResolver(new HighestVersionSelector(), new JavaScopeSelector(),
                new SimpleOptionalitySelector(), new JavaScopeDeriver()),
        new JavaDependencyContextRefiner()))
def repos = project.remoteProjectRepositories

def excluded = { Artifact a ->
    def ga = "${a.groupId}:${a.artifactId}".toString()
    excludePatterns.any { p ->
        def rx = '^' + p.split(/\*/, -1).collect { java.util.regex.Pattern.quote(it) }.join('.*') + '$'
        ga ==~ rx
    }
}

/**
 * Collects the dependency graph of the roots and returns the G:A -> Artifact map in BFS order.
 * Gradle publishes its version constraints (e.g. "all lifecycle-* at 2.6.2") as
 * <dependencyManagement> in the POMs; honour them like Gradle: when a library in the
 * graph asks for a higher version of another library in the graph, pin that version
 * and collect again, until nothing changes.
 */
def versionScheme = new GenericVersionScheme()
def collectGraph = { List<String> roots, String label ->
    Map<String, String> pins = new TreeMap<>(firstPins)
    Map<String, Artifact> out = null
    for (int round = 1; round <= 8; round++) {
        def req = new CollectRequest()
        roots.each { req.addDependency(new Dependency(new DefaultArtifact(it), 'compile')) }
        pins.each { ga, v ->
            // management is keyed by G:A:extension, and POMs name AARs with and without <type>aar</type>
            req.addManagedDependency(new Dependency(new DefaultArtifact("${ga}:jar:${v}"), null))
            req.addManagedDependency(new Dependency(new DefaultArtifact("${ga}:aar:${v}"), null))
        }
        req.setRepositories(repos)
        DependencyNode root = system.collectDependencies(rs, req).getRoot()
        out = new LinkedHashMap<String, Artifact>()
        def queue = new ArrayDeque<DependencyNode>(root.getChildren())
        while (!queue.isEmpty()) {
            def n = queue.poll()
            def a = n.getArtifact()
            def key = "${a.groupId}:${a.artifactId}".toString()
            if (!out.containsKey(key)) {
                out[key] = a
                queue.addAll(n.getChildren())
            }
        }
        def dump = new StringBuilder("== ${label}, round ${round}, pins ${pins}\n")
        def walk
        walk = { DependencyNode n, String indent ->
            dump.append(indent).append(n.getArtifact()).append(' [').append(n.getDependency()?.getScope()).append(']\n')
            n.getChildren().each { walk(it, indent + '  ') }
        }
        root.getChildren().each { walk(it, '') }
        treeDump.append(dump)

        def want = new TreeMap<String, String>()
        out.each { key, a ->
            def desc = system.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(a, repos, null))
            desc.getManagedDependencies().each { managed ->
                def ma = managed.getArtifact()
                def mk = "${ma.groupId}:${ma.artifactId}".toString()
                if (!out.containsKey(mk) || excluded(ma) || roots.any { it.startsWith(mk + ':') }) return
                def cur = want[mk] ?: out[mk].version
                if (versionScheme.parseVersion(ma.version).compareTo(versionScheme.parseVersion(cur)) > 0) {
                    want[mk] = ma.version
                }
            }
        }
        if (want.every { k, v -> pins[k] == v }) break
        log.info("android-deps: ${label}: aligning versions by POM constraints: ${want.findAll { k, v -> pins[k] != v }}")
        pins.putAll(want)
    }
    out
}

def resolveOne = { Artifact a ->
    system.resolveArtifact(rs, new ArtifactRequest(a, repos, null)).getArtifact().getFile()
}

/** Reads <packaging> of the artifact's POM: aar, jar, bundle, pom, ... */
def packagingOf = { Artifact a ->
    if (a.extension == 'aar') return 'aar'
    def pom = resolveOne(new DefaultArtifact(a.groupId, a.artifactId, 'pom', a.version))
    def text = pom.getText('UTF-8').replaceAll(/(?s)<parent>.*?<\/parent>/, '')
                    .replaceAll(/(?s)<dependencies>.*<\/dependencies>/, '')
    def m = text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/
    m.find() ? m.group(1) : 'jar'
}

/** Downloads the files (in one request, so the resolver can fetch in parallel). */
def download = { Map<String, Artifact> graph ->
    def wanted = new LinkedHashMap<String, Artifact>()
    graph.each { key, a ->
        def pk = packagingOf(a)
        if (pk == 'pom') return
        def ext = (pk == 'aar') ? 'aar' : 'jar'
        wanted[key] = new DefaultArtifact(a.groupId, a.artifactId, a.classifier, ext, a.version)
    }
    def reqs = wanted.values().collect { new ArtifactRequest(it, repos, null) }
    def results
    try {
        results = system.resolveArtifacts(rs, reqs)
    } catch (ArtifactResolutionException e) {
        results = e.getResults()
    }
    def files = new LinkedHashMap<String, Artifact>()
    results.each { r ->
        def a = r.getArtifact() ?: r.getRequest().getArtifact()
        def key = "${a.groupId}:${a.artifactId}".toString()
        if (r.isResolved()) {
            files[key] = r.getArtifact()
        } else {
            // packaging said one thing, the repository has the other: try it once
            def other = r.getRequest().getArtifact()
            other = new DefaultArtifact(other.groupId, other.artifactId, other.classifier,
                    other.extension == 'aar' ? 'jar' : 'aar', other.version)
            try {
                def f = resolveOne(other)
                files[key] = other.setFile(f)
            } catch (Exception e2) {
                throw new IllegalStateException("android-deps: cannot resolve ${r.getRequest().getArtifact()}: ${r.getExceptions()}")
            }
        }
    }
    files
}

def serviceBuffers = [:]   // path -> StringBuilder, per output dir
def kotlinModules = new HashSet<String>()

/** Copies the entries of a jar (as zip) into an output directory; first copy of a class wins. */
def mergeJar = { ZipFile zip, File outDir, Map<String, StringBuilder> services, String origin ->
    int dups = 0
    zip.entries().each { ZipEntry e ->
        def name = e.name
        if (e.isDirectory()) return
        if (name == 'META-INF/MANIFEST.MF' || name ==~ /META-INF\/[^\/]+\.(SF|RSA|DSA|EC)/ ||
                name.endsWith('module-info.class')) return
        if (name.startsWith('META-INF/services/')) {
            def sb = services.computeIfAbsent(name) { new StringBuilder() }
            sb.append(zip.getInputStream(e).getText('UTF-8')).append('\n')
            return
        }
        if (name ==~ /META-INF\/[^\/]+\.kotlin_module/) {
            // Kotlin finds top-level functions via these; keep every one, rename on clash
            if (!kotlinModules.add(outDir.path + '|' + name)) {
                name = name.replace('.kotlin_module', "_${origin.replaceAll(/[^A-Za-z0-9]/, '_')}.kotlin_module")
            }
        }
        def dest = new File(outDir, name)
        if (dest.exists()) { dups++; return }
        dest.parentFile.mkdirs()
        zip.getInputStream(e).withCloseable { ins -> Files.copy(ins, dest.toPath()) }
    }
    if (dups > 0) log.debug("android-deps: ${origin}: ${dups} duplicate entries skipped")
}

def unzipTo = { File zipFile, File dir ->
    new ZipFile(zipFile).withCloseable { zip ->
        zip.entries().each { ZipEntry e ->
            if (e.isDirectory()) return
            def dest = new File(dir, e.name)
            if (!dest.canonicalPath.startsWith(dir.canonicalPath)) return
            dest.parentFile.mkdirs()
            zip.getInputStream(e).withCloseable { ins -> Files.copy(ins, dest.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}

def packageOfManifest = { File manifest ->
    if (!manifest.exists()) return ''
    def m = manifest.getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/
    m.find() ? m.group(1) : ''
}

/** Flattens the artifacts into outDir, unpacks AARs under target/aars, writes the TSV. */
def flatten = { Map<String, Artifact> files, File outDir, File tsv ->
    outDir.deleteDir()   // only merged content lives here; a stale class would win over a new one
    outDir.mkdirs()
    def services = new LinkedHashMap<String, StringBuilder>()
    def rows = []
    int aars = 0, jars = 0
    files.each { key, a ->
        if (excluded(a)) { log.info("android-deps: not merged (excluded): ${a}"); return }
        if (a.extension == 'aar') {
            aars++
            def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}_${a.version}")
            if (!new File(dir, 'AndroidManifest.xml').exists()) unzipTo(a.file, dir)
            def jarsInAar = [new File(dir, 'classes.jar')] + ((new File(dir, 'libs').listFiles() ?: []) as List).findAll { it.name.endsWith('.jar') }
            jarsInAar.findAll { it.exists() }.each { j -> new ZipFile(j).withCloseable { z -> mergeJar(z, outDir, services, key) } }
            def resDir = new File(dir, 'res')
            def assetsDir = new File(dir, 'assets')
            rows << [key, a.version, 'aar', packageOfManifest(new File(dir, 'AndroidManifest.xml')),
                     dir.absolutePath,
                     (resDir.isDirectory() && resDir.list().length > 0) ? resDir.absolutePath : '-',
                     assetsDir.isDirectory() ? assetsDir.absolutePath : '-'].join('\t')
        } else {
            jars++
            new ZipFile(a.file).withCloseable { z -> mergeJar(z, outDir, services, key) }
            rows << [key, a.version, 'jar', '-', a.file.absolutePath, '-', '-'].join('\t')
        }
    }
    services.each { name, sb ->
        def dest = new File(outDir, name)
        dest.parentFile.mkdirs()
        def lines = new LinkedHashSet<String>()
        (dest.exists() ? dest.readLines('UTF-8') : []).each { lines << it.trim() }
        sb.toString().readLines().each { lines << it.trim() }
        dest.setText(lines.findAll { it }.join('\n') + '\n', 'UTF-8')
    }
    tsv.setText("# key\tversion\tkind\tpackage\tpath\tres\tassets\n" + rows.join('\n') + '\n', 'UTF-8')
    log.info("android-deps: merged ${aars} AARs and ${jars} jars into ${outDir}")
}

/** A Kotlin Multiplatform root published for Gradle: a jar with no classes, only metadata. */
def isKmpStub = { File f ->
    if (f == null || !f.name.endsWith('.jar')) return false
    new ZipFile(f).withCloseable { z ->
        z.getEntry('META-INF/kotlin-project-structure-metadata.json') != null &&
                !z.entries().any { it.name.endsWith('.class') }
    }
}
/** Gradle follows the module metadata to the -android or -jvm variant; so do we. */
def kmpVariant = { Artifact a ->
    for (suffix in ['-android', '-jvm']) {
        def coords = "${a.groupId}:${a.artifactId}${suffix}:${a.version}".toString()
        try {
            resolveOne(new DefaultArtifact(a.groupId, a.artifactId + suffix, 'pom', a.version))
            return coords
        } catch (Exception ignored) { }
    }
    log.warn("android-deps: ${a} has no classes and no -android/-jvm variant")
    null
}
def resolveSet = { List<String> roots, String label, Set<String> skipKeys ->
    def extra = new LinkedHashSet<String>()
    for (int pass = 1; pass <= 4; pass++) {
        def graph = collectGraph(roots + (extra as List), label)
        skipKeys.each { graph.remove(it) }
        def files = download(graph)
        def found = files.values().findAll { isKmpStub(it.file) }.collect { kmpVariant(it) }.findAll { it && !extra.contains(it) }
        if (!found) return files
        log.info("android-deps: ${label}: Kotlin multiplatform roots without classes, adding ${found}")
        extra.addAll(found)
    }
    throw new IllegalStateException('android-deps: KMP variants did not settle')
}

long t0 = System.currentTimeMillis()
treeDump = new StringBuilder()
target.mkdirs()
def mainFiles = resolveSet(mainRoots, 'main', [] as Set)
flatten(mainFiles, classesOut, mainTsv)
if (testRoots) {
    // what the main class path has already is left out of the test class path
    def testFiles = resolveSet(testRoots, 'test', mainFiles.keySet())
    flatten(testFiles, testClassesOut, testTsv)
} else {
    testTsv.text = ''
}
new File(target, 'android-deps-tree.txt').text = treeDump.toString()
stamp.text = digest
log.info("android-deps: done in ${System.currentTimeMillis() - t0} ms")
