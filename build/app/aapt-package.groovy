// Android resources in Maven, with Debian's aapt (v1):
//  1. copies each AAR's res/ to target/aapt/libres/NN_name, leaving out what aapt v1
//     against Debian's Android 10 framework-res.apk cannot compile (see fixRes)
//  2. merges the app manifest with the AARs' manifests (application components,
//     permissions), fills ${applicationId}  -> target/aapt/AndroidManifest.xml
//  3. merges assets (app first) -> target/aapt/assets
//  4. runs aapt package -> target/resources.ap_ (resources.arsc, compiled xml, manifest,
//     assets) + R.java of the app package + R.txt
//  5. writes an R.java for every library package, with the fields of the AAR's R.txt
//     and the final ids of the app's R.txt (what the Android Gradle plugin does)
//
// Bindings: project, log; properties from the pom: libsTsv, frameworkRes, minSdk,
// targetSdk, maxResApi.

import groovy.xml.XmlParser
import groovy.xml.XmlUtil

import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest

def basedir = project.basedir
def target = new File(project.build.directory)
def work = new File(target, 'aapt')
def genDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def appPackage = project.properties['android.package']
def aaptExe = (project.properties['android.aapt'] ?: 'aapt')
def srcMain = new File(project.properties['android.src'])
def appRes = new File(srcMain, 'res')
def appAssets = new File(srcMain, 'assets')
def appManifest = new File(srcMain, 'AndroidManifest.xml')
def libsFile = new File(libsTsv.toString())
int maxApi = maxResApi.toString() as int

project.addCompileSourceRoot(genDir.absolutePath)

if (!libsFile.exists()) throw new IllegalStateException("no ${libsFile}: build the android-deps module first")
def libs = libsFile.readLines('UTF-8').findAll { it && !it.startsWith('#') }.collect { it.split('\t') }
        .findAll { it[2] == 'aar' }
        .collect { [key: it[0], version: it[1], pkg: it[3], dir: new File(it[4]),
                    res: it[5] == '-' ? null : new File(it[5]), assets: it[6] == '-' ? null : new File(it[6])] }

// ---- up-to-date check over all inputs ---------------------------------------------
def md5 = MessageDigest.getInstance('SHA-256')
md5.update(libsFile.bytes)
[new File(basedir, 'aapt-package.groovy'), appManifest].each { if (it.exists()) md5.update(it.bytes) }
[appRes, appAssets].findAll { it.exists() }.each { d ->
    d.eachFileRecurse { f -> if (f.isFile()) { md5.update(f.path.bytes); md5.update(f.bytes) } }
}
md5.update("${appPackage}|${minSdk}|${targetSdk}|${frameworkRes}|${maxApi}".toString().bytes)
def digest = md5.digest().encodeHex().toString()
def stamp = new File(work, 'stamp')
if (stamp.exists() && stamp.text == digest && apk.exists() && genDir.exists()) {
    log.info('aapt: up to date')
    return
}
long t0 = System.currentTimeMillis()
work.deleteDir(); genDir.deleteDir(); apk.delete()
work.mkdirs(); genDir.mkdirs()

// ---- 1. library resources, fixed up for aapt v1 ------------------------------------
// Resource directories for API levels above maxApi (Debian's framework-res.apk is
// Android 10 = API 29) use framework attributes aapt v1 does not know: left out,
// which is what an Android <= 10 device would see anyway.
def tooNew = { String dirName ->
    def m = dirName =~ /-v(\d+)(?:-|$)/
    m.find() && (m.group(1) as int) > maxApi
}
int skippedDirs = 0
// Names of the framework resources aapt can see (Debian's framework-res.apk = API 29).
def fwNames = new HashSet<String>()   // "attr/lStar", "color/system_accent1_600", ...
def dumpProc = new ProcessBuilder([aaptExe, 'dump', 'resources', frameworkRes.toString()]).redirectErrorStream(true).start()
dumpProc.inputStream.eachLine('UTF-8') { line ->
    def m = line =~ /^\s+spec resource 0x\w+ android:(\w+)\/([^:\s]+):/
    if (m.find()) fwNames << "${m.group(1)}/${m.group(2)}".toString()
}
if (dumpProc.waitFor() != 0 || fwNames.size() < 1000) throw new IllegalStateException("aapt dump resources ${frameworkRes} failed")
def newFwAttrs = new TreeMap<String, String>()   // framework attrs newer than framework-res.apk -> format
def removedFwUses = new TreeSet<String>()
// Newer framework attrs (android:lStar, API 31) in a declare-styleable become app attrs named
// android_X: aapt names the index constant Styleable_android_X either way, so library code
// links and finds the attribute unset. Their uses in styles and XML files are dropped.
def fixNewFwAttrsValues = { String text ->
    text = text.replaceAll(/<attr name="android:([A-Za-z0-9_]+)"\s*\/>/) { all, name ->
        if (fwNames.contains("attr/${name}".toString())) return all
        newFwAttrs.putIfAbsent(name, 'reference|string|integer|boolean|color|float|dimension|fraction')
        "<attr name=\"android_${name}\"/>"
    }
    text.replaceAll(/(?s)<item name="android:([A-Za-z0-9_]+)"\s*>.*?<\/item>/) { all, name ->
        if (fwNames.contains("attr/${name}".toString())) return all
        removedFwUses << "style item android:${name}".toString()
        ''
    }
}
def fixNewFwAttrsXml = { String text ->
    text.replaceAll(/\sandroid:([A-Za-z0-9_]+)="[^"]*"/) { all, name ->
        if (fwNames.contains("attr/${name}".toString()) || name == 'id') return all
        removedFwUses << "xml attribute android:${name}".toString()
        ''
    }
}
// <macro> (aapt2, for API 31+ tooling; Material 1.8+ uses hundreds) is unknown to aapt v1:
// collect all macros first, then inline them wherever they are used (any XML file).
def macros = [:]
libs.each { lib ->
    lib.res?.eachDir { d ->
        if (!d.name.startsWith('values')) return
        d.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.getText('UTF-8')
            if (t.contains('<macro')) (t =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { all, name, value -> macros[name] = value.trim() }
        }
    }
}
for (int i = 0; i < 5; i++) macros.each { k, v -> if (v.startsWith('@macro/')) macros[k] = macros[v.substring(7)] ?: v }
def inlineMacros = { String text -> text.contains('@macro/') ? text.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name -> macros[name] ?: all } : text }
// aapt v1 wants an id declared (@+id) before a plain @id/ use, aapt2 does not care
def plusIds = { String text -> text.replace('"@id/', '"@+id/') }
def fixValues = { File src, File dest ->
    def text = inlineMacros(src.getText('UTF-8').replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, ''))
    // aapt2 syntax <id name="x"/> -> aapt v1 <item type="id" name="x"/>
    text = text.replaceAll(/<id(\s+name="[^"]+")\s*\/>/, '<item type="id"$1/>')
               .replaceAll(/<id(\s+name="[^"]+")\s*>\s*<\/id>/, '<item type="id"$1/>')
    // a format on a framework attr inside declare-styleable: aapt v1 says "already defined"
    text = text.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
               .replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
    // <dimen>30%</dimen>: aapt2 takes a fraction there, aapt v1 only as <item format="fraction">
    text = text.replaceAll(/<dimen name="([^"]+)">\s*([-0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
    dest.setText(fixNewFwAttrsValues(text), 'UTF-8')
}
def fixXml = { File src, File dest -> dest.setText(fixNewFwAttrsXml(plusIds(inlineMacros(src.getText('UTF-8')))), 'UTF-8') }
def libResDirs = []
libs.eachWithIndex { lib, i ->
    if (lib.res == null) return
    def out = new File(work, String.format('libres/%03d_%s', i, lib.key.replace(':', '_')))
    lib.res.eachDir { typeDir ->
        if (tooNew(typeDir.name)) { skippedDirs++; return }
        def destDir = new File(out, typeDir.name)
        destDir.mkdirs()
        typeDir.eachFile { f ->
            def dest = new File(destDir, f.name)
            if (typeDir.name.startsWith('values') && f.name.endsWith('.xml')) fixValues(f, dest)
            else if (f.name.endsWith('.xml')) fixXml(f, dest)
            else Files.copy(f.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING)
        }
    }
    if (out.exists()) libResDirs << out
}
def compatRes = new File(work, 'compatres/values')
compatRes.mkdirs()
new File(compatRes, 'compat_attrs.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        newFwAttrs.collect { n, f -> "    <attr name=\"android_${n}\" format=\"${f}\"/>\n" }.join('') + '</resources>\n', 'UTF-8')
libResDirs << compatRes.parentFile
log.info("aapt: framework attrs newer than API ${maxApi} made placeholders: ${newFwAttrs.keySet()}; uses dropped: ${removedFwUses}")

// App resources: aapt v1 has no 'navigation' resource type (aapt2 has). Navigation graphs
// are plain XML for the navigation library (NavInflater uses Resources.getXml), so they
// go to xml/ and @navigation/ references become @xml/; R.navigation is added back below.
def appResWork = new File(work, 'appres')
def navNames = new TreeSet<String>()
if (appRes.exists()) {
    appRes.eachDir { typeDir ->
        def outName = typeDir.name.startsWith('navigation') ? 'xml' + typeDir.name.substring('navigation'.length()) : typeDir.name
        def destDir = new File(appResWork, outName)
        destDir.mkdirs()
        typeDir.eachFile { f ->
            def dest = new File(destDir, f.name)
            if (typeDir.name.startsWith('navigation')) navNames << f.name.replaceAll(/\..*$/, '')
            if (dest.exists()) throw new IllegalStateException("aapt: ${f} clashes with ${dest} (navigation -> xml)")
            if (f.name.endsWith('.xml')) {
                def t = f.getText('UTF-8').replace('@navigation/', '@xml/')
                dest.setText(typeDir.name.startsWith('values') ? t : plusIds(t), 'UTF-8')
            }
            else Files.copy(f.toPath(), dest.toPath())
        }
    }
}

// ---- 2. manifest merge (small subset of the Android manifest merger) -----------------
def ANDROID = 'http://schemas.android.com/apk/res/android'
def TOOLS = 'http://schemas.android.com/tools'
def parser = { new XmlParser(false, false) }
def mergedManifest = new File(work, 'AndroidManifest.xml')
def appNode = parser().parse(appManifest)
def appApp = appNode.application[0]
def nameOf = { Node n -> n.attribute('android:name') }
def mergedKeys = new HashSet<String>()
appApp?.children()?.each { c -> if (c instanceof Node) mergedKeys << "${c.name()}|${nameOf(c)}".toString() }
def permKeys = new HashSet<String>(appNode.children().findAll { it instanceof Node }.collect { it.name() + nameOf(it) })
int mergedComponents = 0
libs.each { lib ->
    def mf = new File(lib.dir, 'AndroidManifest.xml')
    if (!mf.exists()) return
    def libNode = parser().parse(mf)
    libNode.children().findAll { it instanceof Node }.each { Node c ->
        if (c.name() in ['uses-permission', 'uses-permission-sdk-23', 'permission', 'uses-feature'] && !permKeys.contains(c.name() + nameOf(c))) {
            permKeys << c.name() + nameOf(c); appNode.children().add(0, c)
        }
    }
    libNode.application[0]?.children()?.findAll { it instanceof Node }?.each { Node c ->
        if (c.attribute('tools:node') == 'remove') return
        def key = "${c.name()}|${nameOf(c)}".toString()
        if (mergedKeys.add(key)) {
            appApp.append(c); mergedComponents++
        } else {
            // same component declared by several libraries (InitializationProvider): merge children
            def existing = appApp.children().find { it instanceof Node && "${it.name()}|${nameOf(it)}" == key }
            c.children().findAll { it instanceof Node }.each { Node cc ->
                if (cc.attribute('tools:node') == 'remove') {
                    existing.children().removeAll { it instanceof Node && nameOf(it) == nameOf(cc) }
                } else if (!existing.children().any { it instanceof Node && it.name() == cc.name() && nameOf(it) == nameOf(cc) }) {
                    existing.append(cc)
                }
            }
        }
    }
}
// the app's own tools:node="remove" entries (e.g. an initializer a library declares) go too
appNode.depthFirst().findAll { it instanceof Node && it.attribute('tools:node') == 'remove' }.each { Node n -> n.parent().remove(n) }
appNode.depthFirst().each { Node n ->
    n.attributes().keySet().removeAll { it.toString().startsWith('tools:') || it.toString() == 'xmlns:tools' }
}
def manifestText = XmlUtil.serialize(appNode).replace('${applicationId}', appPackage)
mergedManifest.setText(manifestText, 'UTF-8')

// ---- 3. assets ---------------------------------------------------------------------------
def assetsOut = new File(work, 'assets')
assetsOut.mkdirs()
([appAssets] + libs.collect { it.assets }.findAll { it != null }).each { dir ->
    if (!dir.exists()) return
    dir.eachFileRecurse { f ->
        if (!f.isFile()) return
        def dest = new File(assetsOut, dir.toPath().relativize(f.toPath()).toString())
        if (!dest.exists()) { dest.parentFile.mkdirs(); Files.copy(f.toPath(), dest.toPath()) }
    }
}

// ---- 4. aapt ---------------------------------------------------------------------------
def cmd = [aaptExe, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', mergedManifest.path,
           '-I', frameworkRes.toString(),
           '-J', genDir.path,
           '--output-text-symbols', work.path,
           '-F', apk.path,
           '-A', assetsOut.path,
           '--min-sdk-version', minSdk.toString(),
           '--target-sdk-version', targetSdk.toString()]
if (appResWork.exists()) cmd += ['-S', appResWork.path]
libResDirs.each { cmd += ['-S', it.path] }
new File(work, 'aapt-command.txt').text = cmd.collect { it.contains(' ') ? "'${it}'" : it }.join(' \\\n  ') + '\n'
log.info("aapt: ${libResDirs.size()} library res dirs (${skippedDirs} dirs for API > ${maxApi} left out, ${macros.size()} macros inlined), ${mergedComponents} manifest components merged")
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def output = proc.inputStream.getText('UTF-8')
int rc = proc.waitFor()
new File(work, 'aapt-output.txt').text = output
if (rc != 0) {
    def lines = output.readLines()
    log.error("aapt failed (${rc}); ${lines.size()} lines in ${work}/aapt-output.txt; first ones:\n" + lines.take(60).join('\n'))
    throw new IllegalStateException("aapt failed with exit code ${rc}")
}
if (output.trim()) log.info("aapt said:\n" + output.readLines().take(20).join('\n'))

// ---- 5. R classes of the libraries -----------------------------------------------------
def appSymbols = [:]   // "type name" -> [javaType, value]
new File(work, 'R.txt').eachLine('UTF-8') { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.matches()) appSymbols["${m.group(2)} ${m.group(3)}".toString()] = [m.group(1), m.group(4)]
}
if (navNames) {
    def rJava = new File(genDir, appPackage.replace('.', '/') + '/R.java')
    def nav = new StringBuilder("    public static final class navigation {\n")
    navNames.each { n ->
        def sym = appSymbols["xml ${n}".toString()]
        appSymbols["navigation ${n}".toString()] = sym
        nav.append("        public static final int ${n}=${sym[1]};\n")
    }
    nav.append("    }\n}\n")
    def text = rJava.getText('UTF-8')
    rJava.setText(text.substring(0, text.lastIndexOf('}')) + nav, 'UTF-8')
}
def byPackage = new TreeMap<String, Map<String, String>>()
libs.each { lib ->
    def rtxt = new File(lib.dir, 'R.txt')
    if (!lib.pkg || lib.pkg == appPackage || !rtxt.exists() || rtxt.length() == 0) return
    def keys = byPackage.computeIfAbsent(lib.pkg) { new LinkedHashMap<String, String>() }
    rtxt.eachLine('UTF-8') { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (m.find()) keys["${m.group(2)} ${m.group(3)}".toString()] = m.group(1)
    }
}
int missing = 0
def missingList = new TreeSet<String>()
byPackage.each { pkg, keys ->
    def types = new TreeMap<String, StringBuilder>()
    keys.each { k, javaType ->
        def (type, name) = k.split(' ')
        def sym = appSymbols[k]
        def sb = types.computeIfAbsent(type) { new StringBuilder() }
        if (sym == null) {
            missing++
            missingList << "${type} ${name}".toString()
            // left out above (API > maxApi only); keep the field so library code links
            if (javaType == 'int[]') sb.append("    public static final int[] ${name} = {};\n")
            else sb.append("    public static final int ${name} = 0;\n")
        } else {
            sb.append("    public static final ${sym[0]} ${name} = ${sym[1]};\n")
        }
    }
    def src = new StringBuilder("/* generated by aapt-package.groovy from R.txt of the AAR and the app's ids */\npackage ${pkg};\n\npublic final class R {\n  private R() {}\n")
    types.each { type, sb -> src.append("  public static final class ${type} {\n    private ${type}() {}\n").append(sb).append("  }\n") }
    src.append("}\n")
    def f = new File(genDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.setText(src.toString(), 'UTF-8')
}
new File(work, 'missing-library-symbols.txt').text = missingList.join('\n') + '\n'
stamp.text = digest
log.info("aapt: ${apk} and R classes for ${appPackage} + ${byPackage.size()} library packages (${missing} library symbols had no id) in ${System.currentTimeMillis() - t0} ms")
