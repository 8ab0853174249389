#!/usr/bin/env python3
"""Build step for the Android parts that Maven does not handle.

1. Takes each AAR that the pom copied into target/aar apart: its classes.jar goes into the
   output folder (test-only AARs into the test output folder), its res and manifest stay beside it.
2. Makes library resources readable by Debian's aapt (v1): drops <macro> tags, drops the format
   of android: attributes inside declare-styleable, and drops references to framework attributes
   that framework-res.apk (API 29) does not define.
3. Fits the parcelize compiler plugin (published for the shaded, embeddable compiler) to the
   kotlin-maven-plugin's compiler, by moving its references to the shaded IntelliJ classes back.
4. Links src/main/res (its navigation graphs as xml resources, since aapt v1 knows no
   res/navigation, with an R.navigation class added for them) with the libraries' res into the R classes of the app and of each library
   package, and into the resource package that Robolectric reads, named by
   com/android/tools/test_config.properties on the test class path.
Usage: android.py TARGET_DIR BASEDIR
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

target, base = sys.argv[1], sys.argv[2]
aar_dir = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')
framework = '/usr/share/android-framework-res/framework-res.apk'
TEST_ONLY = {'monitor', 'espresso-idling-resource'}


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', out))


def unpack(name):
    folder = os.path.join(aar_dir, name)
    with zipfile.ZipFile(os.path.join(aar_dir, name + '.aar')) as aar:
        aar.extractall(folder)
    jar = os.path.join(folder, 'classes.jar')
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as z:
            z.extractall(test_classes if name in TEST_ONLY else classes)
    return folder


def expand_macros(res):
    """aapt v1 knows no <macro>: returns each macro's value, references resolved."""
    macros = {}
    for root, _, files in os.walk(res):
        if os.path.basename(root).startswith('values'):
            for f in files:
                text = open(os.path.join(root, f), encoding='utf-8').read()
                macros.update(re.findall(r'<macro name="(\w+)">\s*([^<]*?)\s*</macro>', text))
    for _ in range(5):
        macros = {k: re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], v) for k, v in macros.items()}
    return macros


def replace_macros(path, macros):
    text = open(path, encoding='utf-8').read()
    fixed = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
    if fixed != text:
        open(path, 'w', encoding='utf-8').write(fixed)


ANY_FORMAT = 'reference|string|integer|float|boolean|color|dimension|fraction'


def fix_values(path, known):
    text = open(path, encoding='utf-8').read()
    fixed = re.sub(r'<macro\b[^>]*?(/>|>.*?</macro>)', '', text, flags=re.S)

    fixed = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', fixed)
    fixed = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', fixed)

    def unknown(name):
        return name not in known

    # a framework attribute newer than API 29 becomes a local one of the same field name
    # (Styleable_android_name), which library code reads at run time; no value ever sets it
    def styleable_attr(a):
        name = re.search(r'name="android:(\w+)"', a.group(0)).group(1)
        if unknown(name) and a.group(0).endswith('/>'):
            return '<attr name="android_%s" format="%s"/>' % (name, ANY_FORMAT)
        return re.sub(r'\s+format="[^"]*"', '', a.group(0))

    def styleable(m):
        return re.sub(r'<attr\b[^>]*name="android:[^>]*>', styleable_attr, m.group(0))
    fixed = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, fixed, flags=re.S)

    fixed = re.sub(r'\s*<item name="android:(\w+)"[^>]*?(/>|>.*?</item>)',
                   lambda m: '' if unknown(m.group(1)) else m.group(0), fixed, flags=re.S)
    fixed = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                   lambda m: '' if unknown(m.group(1)) else m.group(0), fixed)
    if fixed != text:
        open(path, 'w', encoding='utf-8').write(fixed)


def fix_xml(path, known):
    text = open(path, encoding='utf-8').read()
    # aapt v1 wants an id declared before a plain @id/ reference to it
    fixed = text.replace('"@id/', '"@+id/')
    fixed = re.sub(r'\s+android:(\w+)="[^"]*"',
                   lambda m: '' if m.group(1) not in known else m.group(0), fixed)
    if fixed != text:
        open(path, 'w', encoding='utf-8').write(fixed)


def package_of(folder):
    manifest = open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([\w.]+)"', manifest).group(1)


SHADED = (b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/')
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4,
         19: 2, 20: 2}


def unshade_class(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length].replace(*SHADED)
            text = text.replace(b'org.jetbrains.kotlin.com.intellij.', b'com.intellij.')
            out.append(b'\x01' + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            i += 1 if tag in (5, 6) else 0
        i += 1
    out.append(data[pos:])
    return b''.join(out)


def unshade_parcelize():
    jar = os.path.join(target, 'kotlin-parcelize-compiler.jar')
    fitted = os.path.join(target, 'kotlin-parcelize-compiler-unshaded.jar')
    with zipfile.ZipFile(jar) as src, zipfile.ZipFile(fitted, 'w', zipfile.ZIP_DEFLATED) as dst:
        for item in src.infolist():
            data = src.read(item)
            if item.filename.endswith('.class'):
                data = unshade_class(data)
            dst.writestr(item, data)


def navigation_as_xml(app_res):
    """aapt v1 knows no res/navigation: a copy of the app's res links the graphs as xml resources.
    Returns that copy and the graphs' names."""
    copy = os.path.join(target, 'res-app')
    shutil.rmtree(copy, ignore_errors=True)
    shutil.copytree(app_res, copy)
    nav = os.path.join(copy, 'navigation')
    if not os.path.isdir(nav):
        return copy, []
    graphs = sorted(f[:-4] for f in os.listdir(nav))
    os.makedirs(os.path.join(copy, 'xml'), exist_ok=True)
    for f in os.listdir(nav):
        shutil.move(os.path.join(nav, f), os.path.join(copy, 'xml', f))
    os.rmdir(nav)
    return copy, graphs


def add_navigation_class(r_java, graphs):
    """Gives each graph an R.navigation field holding its xml resource id, which NavInflater reads."""
    text = open(r_java, encoding='utf-8').read()
    xml = re.search(r'public static final class xml \{(.*?)\n    \}', text, re.S).group(1)
    fields = []
    for name in graphs:
        value = re.search(r'public static int %s=(0x[0-9a-f]+);' % name, xml).group(1)
        fields.append('        public static int %s=%s;' % (name, value))
    nav_class = '    public static final class navigation {\n%s\n    }\n' % '\n'.join(fields)
    text = text.replace('    public static final class xml {', nav_class + '    public static final class xml {', 1)
    open(r_java, 'w', encoding='utf-8').write(text)


def main():
    unshade_parcelize()
    known = framework_attrs()
    names = sorted(f[:-4] for f in os.listdir(aar_dir) if f.endswith('.aar'))
    res_dirs, packages = [], []
    for name in names:
        folder = unpack(name)
        res = os.path.join(folder, 'res')
        if name in TEST_ONLY or not os.path.isdir(res) or not os.listdir(res):
            continue
        for sub in os.listdir(res):
            # watch-only resources name drawables of a library not served here; those for API 30
            # and up name framework resources that framework-res.apk (API 29) lacks
            version = re.search(r'-v(\d+)$', sub)
            if '-watch' in sub or (version and int(version.group(1)) > 29):
                shutil.rmtree(os.path.join(res, sub))
        macros = expand_macros(res)
        for root, _, files in os.walk(res):
            for f in files:
                if not f.endswith('.xml'):
                    continue
                path = os.path.join(root, f)
                if macros:
                    replace_macros(path, macros)
                if os.path.basename(root).startswith('values'):
                    fix_values(path, known)
                else:
                    fix_xml(path, known)
        res_dirs.append(res)
        packages.append(package_of(folder))
    r_dir = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(target, 'resources.ap_')
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    app_res, graphs = navigation_as_xml(os.path.join(base, 'src', 'main', 'res'))
    cmd = ['aapt', 'package', '-f', '-m', '-J', r_dir, '--auto-add-overlay', '--non-constant-id',
           '--extra-packages', ':'.join(sorted(set(packages))), '-M', manifest, '-S', app_res]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', framework, '-F', apk]
    subprocess.run(cmd, check=True)
    if graphs:
        add_navigation_class(os.path.join(r_dir, 'com', 'lanletra', 'jobs', 'R.java'), graphs)
    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=com.lanletra.jobs\n')


main()
