#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path (target/classes), builds R with Debian's aapt
# for the app and for every library package, and writes Robolectric's test_config.properties.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar res_copy=$target/aar-res gen=$target/generated-sources/r
mkdir -p "$aars" "$target/classes" "$res_copy" "$gen" "$target/test-config/com/android/tools"

res_args=() packages=()
for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar) aar=$aars/$(basename "$file" .aar)
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  rm -rf "${res_copy:?}/$name" && cp -r "$aar/res" "$res_copy/$name"
  find "$res_copy/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
    's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
  res_args+=(-S "$res_copy/$name")
  pkg=$(grep -oE 'package="[^"]+"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# R packages that the app's own files name besides the manifest's.
packages+=(com.galnofen.account.app com.dalrolor.marquee_lib com.galnofen.aty.vytw)
extra=$(IFS=:; echo "${packages[*]}")

assets=()
[ -d "$root/src/main/assets" ] && [ -n "$(ls -A "$root/src/main/assets")" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
  "${res_args[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.galnofen.aty.opuvuyy
PROPS
