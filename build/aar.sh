#!/usr/bin/env bash
# Run by Maven (generate-sources) after it copies the AARs into target/aar: puts each AAR's classes on
# the class paths and makes R and the resource apk with Debian's aapt, then tells Robolectric where
# the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar/ids/values"
res=() pkgs=()
for aar in "$t"/aar/test/*.aar; do
    n=$(basename "$aar" .aar) d=$t/aar/x/$n
    out=$t/test-classes
    [ -e "$t/aar/main/$n.aar" ] && out=$t/classes
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && (cd "$d" && jar xf "$aar")
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$j" ] && (cd "$out" && jar xf "$j")
        done
        # aapt 1 does not take some aapt2 syntax of the libraries' values.
        find "$d/res" -path '*/values*/*.xml' -exec sed -i \
            -e 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' \
            -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
            -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} + 2>/dev/null || true
    fi
    [ "$out" = "$t/classes" ] || continue
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
# Library layouts use @id/x before their own @+id/x: declare every such id once.
grep -rhoE '@\+id/[A-Za-z0-9_]+' "$t"/aar/x/*/res | sort -u | sed 's|@+id/\(.*\)|<item type="id" name="\1"/>|' \
    | { echo '<resources>'; cat; echo '</resources>'; } > "$t/aar/ids/values/ids.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res \
    "${res[@]}" -S "$t/aar/ids" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.melmetia.photobooks
END
