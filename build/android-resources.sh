#!/usr/bin/env bash
# Run by Maven in generate-sources, after maven-dependency-plugin has copied each AAR into
# target/aar/<scope>/. Unpacks each into a folder of its own, puts its classes.jar on the class
# path of its scope, makes R for the app and for every AAR with resources, and writes the
# resources apk with Robolectric's test_config.properties.
set -euo pipefail
out=target
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=() packages=()
for file in $(find "$out/aar" -name '*.aar' | sort); do
    aar="${file%.aar}"
    manifest="$aar/AndroidManifest.xml"
    python3 -m zipfile -e "$file" "$aar"
    case "$aar" in
        "$out"/aar/test/*) classes="$out/test-classes" ;;
        *) classes="$out/classes" ;;
    esac
    [ -f "$aar/classes.jar" ] && python3 -m zipfile -e "$aar/classes.jar" "$classes"
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    [ -s "$aar/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    -F "$out/resources.apk" --extra-packages "$(IFS=:; echo "${packages[*]}")"
echo "android_resource_apk=$PWD/$out/resources.apk" > "$out/test-classes/com/android/tools/test_config.properties"
