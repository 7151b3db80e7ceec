#!/usr/bin/env bash
# Android build step for Maven: unpacks the AAR dependencies onto the class paths, compiles the
# resources with Debian's aapt into R classes and a resources APK, and writes the configuration
# that Robolectric reads. Usage: build/android.sh TARGET_DIR ANDROID_ALL_JAR
set -euo pipefail
target=$1

root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$root/src/main/AndroidManifest.xml

mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools"

# Unpacks one AAR once and puts its classes into the given class folder.
unpack() {
    local aar=$1 classes=$2
    local dir=$target/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt 10 rejects three newer forms; only the unpacked copies are rewritten.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name=#<item type="id" name=#g' \
                -e '/<attr [^>]*name="android:/s# format="[^"]*"##g' {} +
            find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    echo "$dir"
}

main_aars=$(tr ':' '\n' < "$target/aars-main.txt" | grep . || true)
test_aars=$(tr ':' '\n' < "$target/aars-test.txt" | grep . || true)
res_args=(-S "$root/src/main/res")
packages=()
for aar in $main_aars; do
    dir=$(unpack "$aar" "$target/classes")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in $test_aars; do
    grep -qxF "$aar" <<< "$main_aars" || unpack "$aar" "$target/test-classes" > /dev/null
done

# aapt and javac run again only when a resource or the manifest changed.
stamp=$target/resources.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$root/src/main/res" "$manifest" -newer "$stamp" | head -n 1)" ]; then
    rm -rf "$target/generated-r"
    mkdir -p "$target/generated-r"
    extra=$(IFS=:; echo "${packages[*]}")
    aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$framework" \
        "${res_args[@]}" --extra-packages "$extra" -J "$target/generated-r" -F "$target/resources.ap_"
    find "$target/generated-r" -name R.java > "$target/r-sources.txt"
    javac -nowarn -J-Xmx2g -encoding UTF-8 -d "$target/classes" @"$target/r-sources.txt"
    touch "$stamp"
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=com.oblatec.paradeofhearts
EOF
