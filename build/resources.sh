#!/bin/bash
# Resource step of the Maven build (called by maven-antrun-plugin in generate-sources).
# 1. Unpacks every AAR (target/aar-files/*.aar) into target/aars and puts its classes into
#    target/classes.
# 2. Copies each AAR's res/ to target/aar-res, less what Debian's aapt (Android 10 era) can't read:
#    resource folders for API 31 and up, and the framework attributes that framework-res.apk lacks
#    (such as android:lStar); <id/> becomes <item type="id"/>. The styleable entries dropped so are
#    listed, and build/StyleablePatch.java puts them back into R with the framework's ids.
# 3. Links src/main/res with the AARs' resources against framework-res.apk into one resource
#    table (target/resources.ap_) and writes R.java for the app's package, for each package in
#    build/r-packages.txt and for each AAR's package, all with the same ids.
# 4. Copies src/main/assets to target/assets, where the build adds the native stand-in.
# 5. Writes com/android/tools/test_config.properties, through which Robolectric finds them.
set -euo pipefail
BASE="$1"; TARGET="$2"; FRAMEWORK="$3"; ANDROID_ALL="$4"
AARS="$TARGET/aars"; CLEAN="$TARGET/aar-res"; GEN="$TARGET/generated-sources/r"
mkdir -p "$TARGET/classes" "$CLEAN" "$GEN"
KNOWN="$TARGET/framework-attrs.txt"
if [ ! -f "$KNOWN" ]; then
  aapt dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([a-zA-Z_]*\):.*/\1/p' | sort -u > "$KNOWN.tmp"
  mv "$KNOWN.tmp" "$KNOWN"
fi

packages=()
res_args=()
for aar in "$TARGET"/aar-files/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  [ -d "$AARS/$name" ] || { mkdir -p "$AARS/$name"; unzip -qo "$aar" -d "$AARS/$name"; }
done
for dir in "$AARS"/*/; do
  [ -d "$dir" ] || continue
  name=$(basename "$dir")
  # The list of the AAR's classes marks it unpacked; it is unpacked again when one of them is gone
  # (javac's stale-output cleanup deletes the classes of a removed stub that the AAR holds too).
  list="$TARGET/classes/.aar-$name"
  if [ ! -s "$list" ] || ! (cd "$TARGET/classes" && while read -r f; do [ -e "$f" ] || exit 1; done < "$list"); then
    : > "$list"
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$TARGET/classes"
      unzip -Z1 "$jar" | grep '\.class$' >> "$list" || true
    done
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    if [ ! -d "$CLEAN/$name" ]; then
      mkdir -p "$CLEAN/$name"
      cp -r "$dir/res/." "$CLEAN/$name/"
      find "$CLEAN/$name" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$CLEAN/$name" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' \
        -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
      # <macro> (aapt2 only) is inlined where it is used.
      if grep -rq '<macro ' "$CLEAN/$name"; then
        grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$CLEAN/$name" \
          | sed -E 's/[&|\\]/\\&/g; s#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1([<"])|\2\\1|g#' > "$TARGET/macros.sed"
        find "$CLEAN/$name" -name '*.xml' -exec sed -i -E -f "$TARGET/macros.sed" -f "$TARGET/macros.sed" -e '/<macro /d' {} +
      fi
      # An attribute named twice in one declare-styleable keeps its first entry.
      find "$CLEAN/$name" -name '*.xml' -path '*values*' | while read -r xml; do
        awk '/<declare-styleable/{delete seen} /<attr [^>]*name="[^"]+"[^>]*\/>/{n=$0; sub(/.*<attr [^>]*name="/,"",n); sub(/".*/,"",n); if (n in seen) next; seen[n]=1} {print}' \
          "$xml" > "$xml.tmp" && mv "$xml.tmp" "$xml"
      done
      # aapt wants an id defined before a layout refers to it.
      find "$CLEAN/$name" -name '*.xml' -path '*layout*' -exec sed -i 's|"@id/|"@+id/|g' {} +
      # Attributes of the framework that are newer than framework-res.apk are dropped.
      for attr in $(grep -rhoE '(android:[a-zA-Z_]+=|"android:[a-zA-Z_]+")' "$CLEAN/$name" | tr -d '"=' | sort -u \
          | sed 's/android://' | { grep -vxFf "$KNOWN" || true; }); do
        find "$CLEAN/$name" -name '*.xml' -path '*values*' -exec awk -v a="<attr name=\"android:$attr\"" \
          '/<declare-styleable/{match($0,/name="[^"]+"/); s=substr($0,RSTART+6,RLENGTH-7)} /<\/declare-styleable>/{s=""}
           s!="" && index($0,a)>0 {print s, "android:'"$attr"'"}' {} + >> "$CLEAN/$name.dropped"
        { grep -rlE "android:$attr\b" "$CLEAN/$name" || true; } | xargs -r sed -i -e "s| android:$attr=\"[^\"]*\"||g" \
          -e "/<attr name=\"android:$attr\"/d" -e "/<item name=\"android:$attr\"/d"
      done
    fi
    res_args+=(-S "$CLEAN/$name")
  fi
done
while read -r pkg; do [ -n "$pkg" ] && packages+=("$pkg"); done < "$BASE/build/r-packages.txt"

extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'ru.selranex.dgismobile' | sort -u | paste -sd: -)
rm -rf "$TARGET/assets"; mkdir -p "$TARGET/assets"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$TARGET/assets/"
assets=(-A "$TARGET/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" ${extra:+--extra-packages "$extra"} -F "$TARGET/resources.ap_"

dropped=("$CLEAN"/*.dropped)
if [ -e "${dropped[0]}" ]; then
  javap -constants -cp "$ANDROID_ALL" 'android.R$attr' > "$TARGET/framework-attr-ids.txt"
  java "$BASE/build/StyleablePatch.java" "$GEN" "$TARGET/framework-attr-ids.txt" "${dropped[@]}"
fi

mkdir -p "$TARGET/classes/com/android/tools"
cat > "$TARGET/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_merged_assets=$TARGET/assets
android_custom_package=ru.selranex.dgismobile
PROPS
