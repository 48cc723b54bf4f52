#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources (see pom.xml):
# unpacks the AARs' classes onto the class paths, makes R for the app, employer and every AAR
# package with Debian's aapt, and writes the test config that Robolectric reads.
set -euo pipefail
framework_res="$1"
local_repo="$2"
cd "$(dirname "$0")/.."
top="$PWD"
t="$top/target"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/android" "$t/generated-sources/r"

res_args=(-S "$top/src/main/res")
asset_args=(-A "$top/src/main/assets")
packages="com.galnoto.employer"

unpack() { # aar, class output folder
  local aar="$1" out="$2" name dir
  name=$(basename "$aar" .aar)
  dir="$t/aar-x/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  if [ -d "$dir/res" ]; then
    rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v[4-9][0-9]*
    fix_res "$dir/res"
    res_args+=(-S "$dir/res")
  fi
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then
    local pkg
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
  return 0
}

# Rewrites what aapt v1 does not read in newer AAR resources.
fix_res() {
  python3 - "$1" <<'EOF'
import os, re, sys
root = sys.argv[1]
macros = {}
for d, _, fs in os.walk(root):
    for f in fs:
        if f.endswith('.xml') and os.path.basename(d).startswith('values'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(d, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
for d, _, fs in os.walk(root):
    values = os.path.basename(d).startswith('values')
    for f in fs:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(d, f)
        s = open(p, encoding='utf-8').read()
        o = s
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if values:
            s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
            s = s.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
            s = s.replace('<attr name="android:lStar" />', '<attr format="float" name="android_lStar"/>')
        else:
            s = s.replace('"@id/', '"@+id/')
        if s != o:
            open(p, 'w', encoding='utf-8').write(s)
EOF
}

# dotsindicator's POM imports a compose BOM that no registry serves (its views need none of
# compose), so Maven cannot resolve it as a dependency: its AAR is fetched on its own.
dots="$local_repo/com/tbuonomo/dotsindicator/5.1.0/dotsindicator-5.1.0.aar"
[ -f "$dots" ] || mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:2.8:get -Dartifact=com.tbuonomo:dotsindicator:5.1.0:aar -Dtransitive=false
cp "$dots" "$t/aar/main/"

for aar in "$t"/aar/main/*.aar; do unpack "$aar" "$t/classes"; done
if compgen -G "$t/aar/test/*.aar" > /dev/null; then
  for aar in "$t"/aar/test/*.aar; do unpack "$aar" "$t/test-classes"; done
fi

aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" -I "$framework_res" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$t/generated-sources/r" --extra-packages "$packages" \
  -F "$t/android/resources.ap_"

find "$t/generated-sources/r" -name R.java > "$t/android/r-files.txt"
javac -nowarn -d "$t/classes" @"$t/android/r-files.txt"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/android/resources.ap_
android_custom_package=garvidor.companyapp.training
EOF
