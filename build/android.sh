#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, merges their classes into
# target/aar-classes.jar, makes R and the resources package with Debian's aapt, and points
# Robolectric at that package and the manifest.
set -euo pipefail
target=$1
aars=$target/aars
if [ ! -f "$aars/.done" ] || [ -n "$(find "$target/aar" -newer "$aars/.done" -name '*.aar')" ]; then
  rm -rf "$aars" "$target/aar-classes"
  mkdir -p "$target/aar-classes"
  for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$aars/$name"
    unzip -q -o "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*.jar' -d "$aars/$name" 2>/dev/null || true
    case $name in
      monitor-*) cp "$aars/$name/classes.jar" "$target/test-aar-classes.jar" ;;
      *) for jar in "$aars/$name"/classes.jar "$aars/$name"/libs/*.jar; do
           [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/aar-classes"
         done ;;
    esac
  done
  (cd "$target/aar-classes" && jar cf ../aar-classes.jar .)
  touch "$aars/.done"
fi

res=(); packages=()
for dir in "$aars"/*; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ "$package" = androidx.cardview ] || packages+=("$package")
done
mkdir -p "$target/generated-sources/r" "$target/android-config/com/android/tools"
extra=$(IFS=:; echo "${packages[*]}")
own=(); [ -d src/main/res ] && own=(-S src/main/res)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${own[@]}" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/tayplus.ap_"
cat > "$target/android-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/tayplus.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.app.tayplus
PROPS
