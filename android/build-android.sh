#!/usr/bin/env bash
# Android steps that Maven has no plugin for. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied every AAR file into target/aar/{main,test}/.
#
#  0. unzips each AAR into target/aar/{main,test}/exploded/<group.artifact-version>/;
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path by extracting the classes
#     into target/classes (compile/runtime AARs) or target/test-classes (test-only AARs),
#     where javac, kotlinc and surefire all find them;
#  2. builds a tiny 'android' package stub that declares framework attributes missing from
#     Debian's framework-res.apk (API 29) at their real IDs (android:lStar);
#  3. merges the AARs' manifests into the app's (target/android/AndroidManifest.xml);
#  4. compiles the app's resources together with every AAR's res/ (aapt v1, overlays) into
#     target/android/resources.ap_ (read by Robolectric) and generates R.java for the app and
#     for every library package (AAR classes reference their own R fields).
#
# Before all that, it copies src/main/java into target/built-src less the files not built yet
# (the pom's not.built globs), so that javac and kotlinc both compile that copy.
#
# usage: build-android.sh <project basedir> <project build directory> [<not-built globs>]
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
AARS=$OUT/aar
GEN=$OUT/generated-sources/r
WORK=$OUT/android

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$GEN" "$WORK"
mkdir -p "$GEN" "$WORK" "$OUT/classes" "$OUT/test-classes"

# ---- sources that are built -----------------------------------------------------------------
SRC=$OUT/built-src
rm -rf "$SRC"
cp -r "$BASE/src/main/java" "$SRC"
(
    cd "$SRC"
    set -f; globs=(${3:-}); set +f
    shopt -s globstar nullglob
    for glob in "${globs[@]}"; do
        matched=($glob)
        [ ${#matched[@]} -gt 0 ] || { echo "not.built: '$glob' matches nothing" >&2; exit 1; }
        rm -rf "${matched[@]}"
    done
)

# ---- 0. explode the AARs ------------------------------------------------------------------
shopt -s nullglob
for scope in main test; do
    rm -rf "$AARS/$scope/exploded"
    for aar in "$AARS/$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        mkdir -p "$AARS/$scope/exploded/$name"
        unzip -q -o "$aar" -d "$AARS/$scope/exploded/$name"
    done
done

# AAR resources are written for aapt2; rewrite the three forms that aapt v1 refuses:
#  - <id name="x"/>  (aapt v1: "Found tag id where item is expected")  -> <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/> inside a declare-styleable (aapt v1: "Attribute
#    android:x has already been defined")                               -> <attr name="android:x"/>
#  - in layouts etc., "@id/x" before the "@+id/x" that defines it, further down (aapt v1: "No
#    resource found that matches the given name")                       -> "@+id/x"
for f in "$AARS"/main/exploded/*/res/values*/*.xml; do
    sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        "$f"
done
for f in "$AARS"/main/exploded/*/res/*/*.xml; do
    case "$f" in */res/values*) continue ;; esac
    sed -i -e 's#"@id/#"@+id/#g' "$f"
done

# ---- 1. classes of the AARs --------------------------------------------------------------
extract_classes() { # <aar dir> <destination>
    local jar
    for jar in "$1/classes.jar" "$1"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -q -o "$jar" -d "$2"
    done
    rm -rf "$2/META-INF/MANIFEST.MF" "$2/module-info.class" "$2/META-INF/versions"
}
main_aars=("$AARS"/main/exploded/*/)
test_aars=("$AARS"/test/exploded/*/)
for d in "${main_aars[@]}"; do extract_classes "$d" "$OUT/classes"; done
for d in "${test_aars[@]}"; do extract_classes "$d" "$OUT/test-classes"; done

# ---- 2. framework stub with attributes newer than API 29 ---------------------------------
"$AAPT" package -f -x \
    -M "$BASE/android/framework-stub/AndroidManifest.xml" \
    -S "$BASE/android/framework-stub/res" \
    -F "$WORK/framework-stub.apk"
# libandroidfw warns on every look-up that reaches the stub; they are expected
quiet_stub() { grep -v -E 'ResTable_typeSpec entry count inconsistent|is beyond type entryCount' >&2 || true; }

# ---- 3. merged manifest ---------------------------------------------------------------------
# library components (providers: androidx.startup, Picasso...; services; receivers) and
# ${applicationId}; Robolectric registers what this manifest declares
lib_manifests=()
for d in "${main_aars[@]}"; do [ -f "$d/AndroidManifest.xml" ] && lib_manifests+=("$d/AndroidManifest.xml"); done
java "$BASE/android/MergeManifests.java" "$MANIFEST" "$WORK/AndroidManifest.xml" "${lib_manifests[@]}"
MERGED_MANIFEST=$WORK/AndroidManifest.xml

# ---- 4. resources and R classes ------------------------------------------------------------
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
res_args=()
[ -d "$BASE/src/main/res" ] && res_args+=(-S "$BASE/src/main/res")
lib_r=()   # <package>=<R.txt> for every library that has resources
for d in "${main_aars[@]}"; do
    d=${d%/}
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && lib_r+=("$pkg=$d/R.txt")
    fi
done

assets_args=()
[ -d "$BASE/src/main/assets" ] && assets_args+=(-A "$BASE/src/main/assets")

# first -S wins (the app's res), later ones are overlays; --auto-add-overlay adds what only they have
"$AAPT" package -f -m \
    --auto-add-overlay \
    --no-version-vectors \
    -M "$MERGED_MANIFEST" \
    "${res_args[@]}" \
    "${assets_args[@]}" \
    -I "$FRAMEWORK_RES" \
    -I "$WORK/framework-stub.apk" \
    --output-text-symbols "$WORK" \
    -J "$GEN" \
    -F "$WORK/resources.ap_" \
    2> >(quiet_stub)

# aapt also writes Manifest.java from the manifest's <permission>s; the app's sources hold their own
app_manifest_java=${app_pkg//.//}/Manifest.java
[ -f "$BASE/src/main/java/$app_manifest_java" ] && rm -f "$GEN/$app_manifest_java"

# R classes of the libraries: their own symbols (R.txt) with the final values. (aapt's own
# --extra-packages would write the whole table, with javadoc, once per package: 30 x 2.4 MB here.)
java "$BASE/android/GenLibraryR.java" "$WORK/R.txt" "$GEN" "$WORK/R-skipped.txt" "${lib_r[@]}"

echo "android: ${#main_aars[@]} AARs (+${#test_aars[@]} test), $(( ${#res_args[@]} / 2 )) res dirs, R for $app_pkg + ${#lib_r[@]} libraries"
