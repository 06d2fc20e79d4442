#!/usr/bin/env bash
# Unpacks the AAR dependencies (Maven puts none on a class path), builds the bundled assets and
# builds R.java and the resource package with Debian's aapt. Run by Maven in generate-sources,
# from the project root.
set -euo pipefail
target=target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar"
res_args=()
packages=()
for aar in "$target"/aars/main/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes" || [ $? -eq 11 ]; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$target"/aars/test/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$target/test-classes" || [ $? -eq 11 ]; fi
done
extra=$(IFS=:; echo "${packages[*]}")
# Assets: src/main/assets as it is, and each bundled SQLite database built from its SQL text
# (src/main/databases/<asset name>.sql) with python3's sqlite3; a line "-- schema: <name>" in it runs
# the shared src/main/databases/<name>.schema.sql first.
rm -rf "$target/assets"
mkdir -p "$target/assets"
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$target/assets/"; fi
for sql in src/main/databases/*.sql; do
  case "$sql" in *.schema.sql) continue ;; esac
  python3 - "$sql" "$target/assets/$(basename "$sql" .sql)" <<'PY'
import os, re, sqlite3, sys
text = open(sys.argv[1], encoding="utf-8").read()
db = sqlite3.connect(sys.argv[2])
for name in re.findall(r"^-- schema: (\S+)$", text, re.M):
    db.executescript(open(os.path.join(os.path.dirname(sys.argv[1]), name + ".schema.sql"), encoding="utf-8").read())
db.executescript(text)
db.commit()
PY
done
assets=(-A "$target/assets")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  "${assets[@]}" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
